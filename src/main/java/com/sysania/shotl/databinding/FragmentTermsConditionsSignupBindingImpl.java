/*
 * Implements the signup terms binding by collecting the layout's views into a seven-slot array,
 * keeping the root and two text views, and marking all bindings dirty at construction.
 * setViewModel ORs dirty bit 0x1 and invalidateAll sets 0x2. On the next executeBindings, either
 * bit makes it set the two text views' click listeners from the current model, or clear them when
 * the model is null. Dirty flags are snapshotted and cleared under the instance lock.
 */
package com.sysania.shotl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysania.shotl.R;

/**
 * Binding implementation for fragment_terms_conditions_signup.
 */
public class FragmentTermsConditionsSignupBindingImpl extends FragmentTermsConditionsSignupBinding {

    /**
     * No included layouts are resolved through this table; the progress bar binding is created in
     * the constructor instead.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each id-only view its slot in the bindings array. Slots 0 to 2 are taken by the
        // root and the two bound text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_send_detail, 3);
        sViewsWithIds.put(R.id.ch_privacy_policy, 4);
        sViewsWithIds.put(R.id.ch_terms_conditions, 5);
        sViewsWithIds.put(R.id.included_progress_bar, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentTermsConditionsSignupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size, one past the highest slot, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentTermsConditionsSignupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable fields are watched, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (bindings[6] != null) ? com.sysania.shotl.databinding.ProgressBarConstraintBinding.bind((android.view.View) bindings[6]) : null
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that identified each bound view during mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings sets the listeners, as null when no model has been
        // given yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1 bit, which is harmless because 0x2 alone passes the
                // 0x3 check.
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
        // Accepts only variable id 6, passing it to setViewModel. Other ids return false and are
        // ignored.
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
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The property change is announced first; the view updates happen on the rebind requested
        // next.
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
        synchronized(this) {
            // Taking and resetting the flags in one locked step means a concurrent setViewModel
            // sets a new bit that survives for the following rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.sysania.shotl.features.signup.ui.SignupViewModel viewModel = mViewModel;
        // Example: a fresh binding has flags 0x2, and 0x2 & 0x3 = 0x2, so the listeners are set
        // even with a null model.
        if ((dirtyFlags & 0x3L) != 0) {
            // Each lambda captures the local viewModel, so replacing the model only takes effect
            // after the next executeBindings.
            this.mboundView1.setOnClickListener(viewModel != null ? (android.view.View.OnClickListener) v -> viewModel.goToTermsAndConditions() : null);
            this.mboundView2.setOnClickListener(viewModel != null ? (android.view.View.OnClickListener) v -> viewModel.goToPrivacyPolicy() : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
