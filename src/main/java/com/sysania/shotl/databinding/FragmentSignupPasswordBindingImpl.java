/*
 * Concrete binding for fragment_signup_password that caches views but binds no data. One pass of
 * mapBindings over the tree fills five slots: the root in slot 0 and the views named in
 * sViewsWithIds in slots 1 to 4. The private constructor casts them into the parent's fields.
 * mDirtyFlags drives hasPendingBindings and the rebind request, and executeBindings resets it
 * without touching a view.
 */
package com.sysania.shotl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysania.shotl.R;

/**
 * Binding implementation for fragment_signup_password.
 */
public class FragmentSignupPasswordBindingImpl extends FragmentSignupPasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id's slot decides which cast in the private constructor receives that view. For
        // example, et_password2 lands in slot 3 and becomes etPassword2.
        sViewsWithIds.put(R.id.btn_send_detail, 1);
        sViewsWithIds.put(R.id.et_password1, 2);
        sViewsWithIds.put(R.id.et_password2, 3);
        sViewsWithIds.put(R.id.included_progress_bar, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentSignupPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count: the root plus the four keyed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSignupPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The include at slot 4 becomes a nested ProgressBarConstraintBinding, or null when that
        // view is absent.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (bindings[4] != null) ? com.sysania.shotl.databinding.ProgressBarConstraintBinding.bind((android.view.View) bindings[4]) : null
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial flags with 0x1; any non-zero value reports pending
                // bindings until executeBindings runs.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No bindings in this layout.
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
