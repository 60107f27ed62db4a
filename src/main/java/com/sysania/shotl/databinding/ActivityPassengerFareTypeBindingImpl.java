/*
 * Implements the fare type binding. At construction it finds the four views by id, and it keeps a
 * set of bits that mark pending changes. setViewModel and invalidateAll set bits and ask for a
 * rebind. executeBindings reads and clears the bits under the object's lock, and it rewrites the
 * limit text only if one of them was set. The lock keeps a mark made between the read and the
 * clear from being lost.
 */
package com.sysania.shotl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityPassengerFareTypeBindingImpl extends ActivityPassengerFareTypeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to the array slot that mapBindings fills. Slot 0 is the root, which is
        // why the count given to mapBindings is 5 for four ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sysania.shotl.R.id.btn_confirm, 1);
        sViewsWithIds.put(com.sysania.shotl.R.id.rv_passenger_types, 2);
        sViewsWithIds.put(com.sysania.shotl.R.id.toolbar, 3);
        sViewsWithIds.put(com.sysania.shotl.R.id.txt_max_passengers, 4);
    }

    public ActivityPassengerFareTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityPassengerFareTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the order the abstract constructor expects. The 0 means no observable
        // fields are tracked, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass fills the limit text even if no view model is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full refresh and bit 0x1 for a new view model.
                // executeBindings tests both with the mask 0x3.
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
        // Any other id returns false, which tells the caller that the variable does not belong to
        // this layout.
        if (6 == variableId) {
            setViewModel((com.sysania.shotl.features.fares.ui.PassengerFareTypeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.sysania.shotl.features.fares.ui.PassengerFareTypeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR-ing the bit keeps a full-refresh bit that is already pending, so both kinds of
            // change are handled in one pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the view model property changed, using the same
        // id that setVariable accepts.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no view model the count stays 0, so the text shows the limit string formatted with
        // 0 instead of failing.
        int viewModelMaxPassengers = 0;
        com.sysania.shotl.features.fares.ui.PassengerFareTypeViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.maxPassengers
                viewModelMaxPassengers = viewModel.getMaxPassengers();
            }
            // getString formats the count into the max_passengers resource. For example, a model
            // returning 4 yields that string with 4 in its placeholder.
            this.txtMaxPassengers.setText(this.txtMaxPassengers.getResources().getString(com.sysania.shotl.R.string.max_passengers, viewModelMaxPassengers));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
