/*
 * Maps the id-bearing views of activity_my_notifications into the base class fields, and keeps the
 * dirty flag that ViewDataBinding uses to schedule rebinds. The constructor collects the views
 * into an array indexed by the slots in sViewsWithIds and hands them up. It then tags the root
 * with this binding and marks everything dirty. Because the layout binds no expressions and
 * accepts no variable, executeBindings only clears the flag. hasPendingBindings therefore reports
 * true only between invalidateAll and the next executeBindings.
 */
package com.sysania.shotl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysania.shotl.R;

/**
 * Binding implementation for activity_my_notifications.
 */
public class ActivityMyNotificationsBindingImpl extends ActivityMyNotificationsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its index in the array mapBindings fills; index 0 is left for the root,
        // which is why four views need an array of size 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_msg, 1);
        sViewsWithIds.put(R.id.included_progress_bar, 2);
        sViewsWithIds.put(R.id.rv_my_notifications, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
    }

    public ActivityMyNotificationsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 5-slot array; an id that is not found
        // leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMyNotificationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are tracked; a null include slot gives null
        // instead of a LayoutProgressCircleBinding.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (bindings[2] != null) ? com.sysania.shotl.databinding.LayoutProgressCircleBinding.bind((android.view.View) bindings[2]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        // Stores this binding on the root view so later lookups of the binding for that view can
        // find it.
        setRootTag(root);
        // Marks the state dirty and requests a rebind, so executeBindings runs at least once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true; the next executeBindings resets
                // it to zero.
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
        // The layout declares no variables, so every variable id is rejected and the caller sees
        // false.
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Read and cleared under the same lock invalidateAll uses, so a flag set while this
            // runs is not lost.
            mDirtyFlags = 0;
        }
        // No bindings in this layout.
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
