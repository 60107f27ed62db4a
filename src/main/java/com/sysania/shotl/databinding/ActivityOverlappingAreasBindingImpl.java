/*
 * Fills the activity_overlapping_areas view fields in one pass over the view tree and keeps the
 * dirty flag that ViewDataBinding uses to schedule rebinds. The constructor reads the views from
 * the slots listed in sViewsWithIds and wraps the include slot in a LayoutProgressCircleBinding.
 * It then tags the root with this binding and marks the state dirty. The view model arrives either
 * through setViewModel or through the generic setVariable, which routes the matching id to it.
 */
package com.sysania.shotl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysania.shotl.R;

/**
 * Finds the views of activity_overlapping_areas by id; no view reads a variable, so a rebind only clears the dirty flag.
 */
public class ActivityOverlappingAreasBindingImpl extends ActivityOverlappingAreasBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, tagged layout/activity_overlapping_areas_0.
        sViewsWithIds = new SparseIntArray();
        // Each number is an index into the array mapBindings returns; the constructor must read
        // each view from the same index.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.rv_overlapping_areas, 2);
        sViewsWithIds.put(R.id.btn_continue, 3);
        sViewsWithIds.put(R.id.included_progress_bar, 4);
    }

    public ActivityOverlappingAreasBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of size 5 covers the root slot plus the four ids; an id not found in the tree
        // leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityOverlappingAreasBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: index 3 is the button and
        // index 1 is the toolbar. The 0 means no observable fields are tracked, and a null include
        // slot yields null instead of a nested binding.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (bindings[4] != null) ? com.sysania.shotl.databinding.LayoutProgressCircleBinding.bind((android.view.View) bindings[4]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // Stores this binding on the root view so later lookups of the binding for that view find
        // it.
        setRootTag(root);
        // Marks the state dirty and requests a rebind, so executeBindings runs at least once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings resets the
                // flag to zero.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 6 is BR.viewModel.
        if (6 == variableId) {
            // A variable that is not an OverlappingAreasViewModel throws ClassCastException here,
            // while null passes the cast and is stored.
            setViewModel((com.sysania.shotl.features.areas.overlappingareas.ui.OverlappingAreasViewModel) variable);
            return true;
        }
        // Any other id is reported as not handled.
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.sysania.shotl.features.areas.overlappingareas.ui.OverlappingAreasViewModel viewModel) {
        // Only stores the reference that getViewModel returns; no dirty flag is changed here.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no change callback to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the same lock invalidateAll uses, so a flag set concurrently is not
            // overwritten by a stale read.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, so the binding counts as pending from construction until the
     * first executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
