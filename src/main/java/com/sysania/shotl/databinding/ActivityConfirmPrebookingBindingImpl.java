/*
 * Implements the confirm-prebooking binding. The constructor uses mapBindings to gather the 47
 * id'd views of the layout plus slot 0 into an array, passes them to
 * ActivityConfirmPrebookingBinding in slot order and schedules a first rebind. The only value it
 * computes is the visibility of layoutChooseHowToPay, recomputed in executeBindings from the
 * ConfirmScheduleRideViewModel. setViewModel and invalidateAll set bits in mDirtyFlags and request
 * a rebind; executeBindings takes and clears those bits before applying the result.
 */
package com.sysania.shotl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The base class declares the view fields and mViewModel; this class fills them and evaluates the
 * visibility.
 */
public class ActivityConfirmPrebookingBindingImpl extends ActivityConfirmPrebookingBinding {

    /**
     * No included layout is mapped through this table; the progress circle is found by its id
     * instead and wrapped from slot 10.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array, from 1 to 47. Slot 0 has no entry
        // here; mapBindings fills it, and it becomes activityConfirmPrebooking.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sysania.shotl.R.id.btn_confirm, 1);
        sViewsWithIds.put(com.sysania.shotl.R.id.checkbox_credit_card, 2);
        sViewsWithIds.put(com.sysania.shotl.R.id.checkbox_pay_on_board, 3);
        sViewsWithIds.put(com.sysania.shotl.R.id.img_arrow, 4);
        sViewsWithIds.put(com.sysania.shotl.R.id.img_bookings_not_availability, 5);
        sViewsWithIds.put(com.sysania.shotl.R.id.img_car, 6);
        sViewsWithIds.put(com.sysania.shotl.R.id.img_credit_card, 7);
        sViewsWithIds.put(com.sysania.shotl.R.id.img_passenger, 8);
        sViewsWithIds.put(com.sysania.shotl.R.id.img_wheelchair, 9);
        sViewsWithIds.put(com.sysania.shotl.R.id.included_progress_bar, 10);
        sViewsWithIds.put(com.sysania.shotl.R.id.layout_choose_how_to_pay, 11);
        sViewsWithIds.put(com.sysania.shotl.R.id.layout_pay_by_credit_card, 12);
        sViewsWithIds.put(com.sysania.shotl.R.id.layout_pay_on_board, 13);
        sViewsWithIds.put(com.sysania.shotl.R.id.layout_total_price, 14);
        sViewsWithIds.put(com.sysania.shotl.R.id.linear_dropoff, 15);
        sViewsWithIds.put(com.sysania.shotl.R.id.linear_pickup, 16);
        sViewsWithIds.put(com.sysania.shotl.R.id.linear_stop_dropoff, 17);
        sViewsWithIds.put(com.sysania.shotl.R.id.linear_stop_pickup, 18);
        sViewsWithIds.put(com.sysania.shotl.R.id.linear_summary, 19);
        sViewsWithIds.put(com.sysania.shotl.R.id.pin_dropoff, 20);
        sViewsWithIds.put(com.sysania.shotl.R.id.pin_pickup, 21);
        sViewsWithIds.put(com.sysania.shotl.R.id.pin_pickup_stop, 22);
        sViewsWithIds.put(com.sysania.shotl.R.id.pin_stop_dropoff, 23);
        sViewsWithIds.put(com.sysania.shotl.R.id.relative_bookings_not_availability, 24);
        sViewsWithIds.put(com.sysania.shotl.R.id.relative_passengers, 25);
        sViewsWithIds.put(com.sysania.shotl.R.id.relative_price, 26);
        sViewsWithIds.put(com.sysania.shotl.R.id.relative_wheelchair, 27);
        sViewsWithIds.put(com.sysania.shotl.R.id.rv_fare_types, 28);
        sViewsWithIds.put(com.sysania.shotl.R.id.rv_news_prebookings, 29);
        sViewsWithIds.put(com.sysania.shotl.R.id.separator_addr_passengers, 30);
        sViewsWithIds.put(com.sysania.shotl.R.id.separator_prebookings_price, 31);
        sViewsWithIds.put(com.sysania.shotl.R.id.separator_summary_prebookings, 32);
        sViewsWithIds.put(com.sysania.shotl.R.id.separator_toolbar_box, 33);
        sViewsWithIds.put(com.sysania.shotl.R.id.toolbar, 34);
        sViewsWithIds.put(com.sysania.shotl.R.id.txt_add_another_booking, 35);
        sViewsWithIds.put(com.sysania.shotl.R.id.txt_bookings_no_availability, 36);
        sViewsWithIds.put(com.sysania.shotl.R.id.txt_credit_card, 37);
        sViewsWithIds.put(com.sysania.shotl.R.id.txt_dropoff, 38);
        sViewsWithIds.put(com.sysania.shotl.R.id.txt_passengers, 39);
        sViewsWithIds.put(com.sysania.shotl.R.id.txt_pay_on_board, 40);
        sViewsWithIds.put(com.sysania.shotl.R.id.txt_payment, 41);
        sViewsWithIds.put(com.sysania.shotl.R.id.txt_pickup, 42);
        sViewsWithIds.put(com.sysania.shotl.R.id.txt_pickup_stop, 43);
        sViewsWithIds.put(com.sysania.shotl.R.id.txt_price, 44);
        sViewsWithIds.put(com.sysania.shotl.R.id.txt_stop_dropoff, 45);
        sViewsWithIds.put(com.sysania.shotl.R.id.txt_wheelchair, 46);
        sViewsWithIds.put(com.sysania.shotl.R.id.web_view, 47);
    }

    public ActivityConfirmPrebookingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 48 slots: the 47 mapped ids plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private ActivityConfirmPrebookingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the base constructor's parameter order, so adding a view means
        // changing both the id table and this list at the same index. Slot 10 becomes a
        // LayoutProgressCircleBinding, or null when no view had that id.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (bindings[10] != null) ? com.sysania.shotl.databinding.LayoutProgressCircleBinding.bind((android.view.View) bindings[10]) : null
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[33]
            , (androidx.appcompat.widget.Toolbar) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.webkit.WebView) bindings[47]
            );
        // The tag on activityConfirmPrebooking is cleared after mapping. setRootTag then records
        // this binding on the root view, and invalidateAll schedules the first evaluation.
        this.activityConfirmPrebooking.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 and drops any other pending bits. executeBindings tests 0x3, so
                // this bit alone is enough to recompute the visibility.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 6 matches the id setViewModel passes to notifyPropertyChanged; any other id
        // returns false and changes nothing.
        if (6 == variableId) {
            setViewModel((com.sysania.shotl.features.scheduleride.confirm.ui.ConfirmScheduleRideViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the dirty bit is set and the rebind is requested, so the pass
     * that follows reads the new model. Passing null is allowed and hides the payment choice.
     */
    public void setViewModel(@Nullable com.sysania.shotl.features.scheduleride.confirm.ui.ConfirmScheduleRideViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base is given 0 observable fields, so nothing inside the view model is watched. To
        // refresh the visibility after the model's state changes, call setViewModel or
        // invalidateAll again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so a setViewModel call arriving during this
        // pass leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Starts false, so a null view model leaves the payment choice GONE.
        boolean viewModelShowChooseHowToPay = false;
        // Read once into a local so the whole pass uses one view model.
        com.sysania.shotl.features.scheduleride.confirm.ui.ConfirmScheduleRideViewModel viewModel = mViewModel;
        // Either bit triggers the update. After setViewModel the flags are 0x1, and 0x1 & 0x3 =
        // 0x1, which is not zero; after invalidateAll they are 0x2, and 0x2 & 0x3 = 0x2.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a model, the flag is true only when both isPaymentsEnabled() and
            // showCreditCardPayOnBoard() return true. The && skips the second call when payments
            // are disabled.
            if (viewModel != null) {
                // read viewModel.isPaymentsEnabled() && viewModel.showCreditCardPayOnBoard()
                viewModelShowChooseHowToPay = viewModel.isPaymentsEnabled() && viewModel.showCreditCardPayOnBoard();
            }
            // The choice between card and on board is offered only where both are possible.
            this.layoutChooseHowToPay.setVisibility(viewModelShowChooseHowToPay ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
