/*
 * Implements the change-password binding. The constructor collects the six id'd views into an
 * array through mapBindings, passes them to the base class and schedules a first rebind.
 * setViewModel only stores the model and marks it dirty, and executeBindings only clears the dirty
 * flags. hasPendingBindings reports whether any flag is still set.
 */
package com.sysania.shotl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysania.shotl.R;

/**
 * Binding implementation for activity_change_password.
 */
public class ActivityChangePasswordBindingImpl extends ActivityChangePasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array, slots 1 to 6. mapBindings is asked for 7
        // entries, so slot 0 is not read by this class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnAccept, 1);
        sViewsWithIds.put(R.id.et_new_password1, 2);
        sViewsWithIds.put(R.id.et_new_password2, 3);
        sViewsWithIds.put(R.id.et_old_password, 4);
        sViewsWithIds.put(R.id.included_progress_bar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
    }

    public ActivityChangePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are cast in the order the base constructor expects. Slot 5 is wrapped in
        // LayoutProgressCircleBinding, or left null if no view had that id.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (bindings[5] != null) ? com.sysania.shotl.databinding.LayoutProgressCircleBinding.bind((android.view.View) bindings[5]) : null
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, replacing whatever was pending, and then requests a rebind.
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
        // Variable id 6 is the one setViewModel reports through notifyPropertyChanged; any other
        // id is refused with false.
        if (6 == variableId) {
            setViewModel((com.sysania.shotl.features.changepassword.ui.ChangePasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sysania.shotl.features.changepassword.ui.ChangePasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the count passed to the base is 0), so no field change
        // ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a setViewModel call during this pass
        // marks a new rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No bindings in this layout.
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
