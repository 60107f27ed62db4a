/*
 * Binds the subscription-pass layout to typed view fields and holds a SignupViewModel variable.
 * setVariable routes id 6 to setViewModel, which stores the model, sets dirty bit 0x1, notifies
 * observers of property 6 and asks for a rebind. invalidateAll instead sets bit 0x2.
 * executeBindings consumes whichever bits are set, but no view is updated from the model.
 */
package com.sysania.shotl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysania.shotl.R;

/**
 * Binding implementation for activity_subscription_pass.
 */
public class ActivitySubscriptionPassBindingImpl extends ActivitySubscriptionPassBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the constructor's argument order; with the root in slot 0 there are
        // eight slots, matching the count passed to mapBindings.
        sViewsWithIds.put(R.id.btn_send_detail, 1);
        sViewsWithIds.put(R.id.et_transport_card, 2);
        sViewsWithIds.put(R.id.included_progress_bar, 3);
        sViewsWithIds.put(R.id.ivSubscriptionPassHint, 4);
        sViewsWithIds.put(R.id.layout_transport_card, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.txt_subtitle, 7);
    }

    public ActivitySubscriptionPassBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySubscriptionPassBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 may be empty, and then the included progress-bar field gets null; the other slots
        // are cast to their widget types and must match the layout.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (bindings[3] != null) ? com.sysania.shotl.databinding.ProgressBarConstraintBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        setRootTag(root);
        // Called after setRootTag so the binding is attached to the root before the first pass is
        // requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full rebind; it replaces earlier bits rather than adding to
                // them, but the flags stay non-zero, so a pass is still pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 6 is accepted, and the cast throws ClassCastException if the value is not a
        // SignupViewModel; any other id returns false and stores nothing.
        if (6 == variableId) {
            setViewModel((com.sysania.shotl.features.signup.ui.SignupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sysania.shotl.features.signup.ui.SignupViewModel ViewModel) {
        // Null is accepted and stored as is.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps any 0x2 already set, so invalidateAll followed by setViewModel leaves the
            // flags at 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 6 that setVariable matches, so observers of that property are told the
        // model changed.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen in one locked step, so a setViewModel call during the pass
        // leaves non-zero flags for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No bindings in this layout.
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
