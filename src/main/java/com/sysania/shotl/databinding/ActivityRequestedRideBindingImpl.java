/*
 * Concrete binding for the requested ride screen. At construction it maps fourteen ids to array
 * slots, wraps the included progress layout, and passes everything to the base class. Its only
 * bound expression sets the payment choice panel's visibility from the view model. setViewModel
 * and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings reads and clears
 * those bits under the lock and recomputes the visibility if either bit was set.
 * hasPendingBindings reports true from construction until the first executeBindings.
 */
package com.sysania.shotl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityRequestedRideBindingImpl extends ActivityRequestedRideBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers run from 1 to 14 in the order the base constructor takes its arguments.
        // Slot 0 is the root, so mapBindings is given 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sysania.shotl.R.id.btn_confirm, 1);
        sViewsWithIds.put(com.sysania.shotl.R.id.checkbox_credit_card, 2);
        sViewsWithIds.put(com.sysania.shotl.R.id.checkbox_pay_on_board, 3);
        sViewsWithIds.put(com.sysania.shotl.R.id.included_progress_bar, 4);
        sViewsWithIds.put(com.sysania.shotl.R.id.layout_choose_how_to_pay, 5);
        sViewsWithIds.put(com.sysania.shotl.R.id.layout_pay_by_credit_card, 6);
        sViewsWithIds.put(com.sysania.shotl.R.id.layout_pay_on_board, 7);
        sViewsWithIds.put(com.sysania.shotl.R.id.toolbar, 8);
        sViewsWithIds.put(com.sysania.shotl.R.id.txt_credit_card, 9);
        sViewsWithIds.put(com.sysania.shotl.R.id.txt_pay_on_board, 10);
        sViewsWithIds.put(com.sysania.shotl.R.id.txt_time_of_shotl, 11);
        sViewsWithIds.put(com.sysania.shotl.R.id.txt_time_to_dropoff, 12);
        sViewsWithIds.put(com.sysania.shotl.R.id.txt_time_to_pickup, 13);
        sViewsWithIds.put(com.sysania.shotl.R.id.web_view, 14);
    }

    public ActivityRequestedRideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityRequestedRideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 holds the include's root. It is wrapped in a LayoutProgressCircleBinding only
        // when that root is found, and otherwise null is passed on.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (bindings[4] != null) ? com.sysania.shotl.databinding.LayoutProgressCircleBinding.bind((android.view.View) bindings[4]) : null
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.webkit.WebView) bindings[14]
            );
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the visibility is set on the first pass even if no model
        // is ever given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means refresh everything and bit 0x1 means a new view model. The 0x3
                // test in executeBindings covers both.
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
        // Only id 6 is accepted. The cast throws ClassCastException if the object is not a
        // RequestedRideViewModel.
        if (6 == variableId) {
            setViewModel((com.sysania.shotl.features.requestedride.ui.RequestedRideViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.sysania.shotl.features.requestedride.ui.RequestedRideViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR-ing keeps any refresh bit that is already pending, so a model set before the
            // first rebind still gets the full pass.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the view model changed, using the same id that
        // setVariable accepts.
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
        // The default is false, so a null model hides the panel.
        boolean viewModelShowChooseHowToPay = false;
        com.sysania.shotl.features.requestedride.ui.RequestedRideViewModel viewModel = mViewModel;
        // For example, after setViewModel alone the flags are 0x1. Since 0x1 & 0x3 is non-zero,
        // the visibility is recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            // The && stops at isPaymentAllowedInArea, so when that returns false,
            // showCreditCardPayOnBoard is never called.
            if (viewModel != null) {
                // read viewModel.isPaymentAllowedInArea() && viewModel.showCreditCardPayOnBoard()
                viewModelShowChooseHowToPay = viewModel.isPaymentAllowedInArea() && viewModel.showCreditCardPayOnBoard();
            }
            // The choice between card and on board is offered only where both are possible.
            this.layoutChooseHowToPay.setVisibility(viewModelShowChooseHowToPay ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
