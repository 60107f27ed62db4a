/*
 * Keeps the views of the ride-choosing screen in step with a ChooseRideViewModel and an included
 * fare-types binding. setViewModel, invalidateAll and changes in the fare-types binding each set a
 * bit in mDirtyFlags and ask for a rebind. executeBindings then takes and clears those bits under
 * the object lock. Only the view-model and full-refresh bits re-read the model and update
 * visibilities and address texts. The included binding is passed the lifecycle owner, checked for
 * pending work, invalidated and executed together with this one, so the two stay in sync.
 */
package com.sysania.shotl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityChooseRideBindingImpl extends ActivityChooseRideBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 43 slots are the size of the bindings array that mapBindings fills and the
        // constructor reads. Slot 4 holds an included layout whose binding lands in slot 11.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(43);
        sIncludes.setIncludes(4, 
            new String[] {"layout_passenger_fare_types"},
            new int[] {11},
            new int[] {com.sysania.shotl.R.layout.layout_passenger_fare_types});
        // Maps layout ids to bindings-array slots, which lets mapBindings find views by id. Slots
        // 9, 10 and 12 to 42 come from here, and slots 0 to 8 are the views the constructor later
        // clears tags on.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sysania.shotl.R.id.included_progress_bar, 9);
        sViewsWithIds.put(com.sysania.shotl.R.id.included_layout_connectivity, 10);
        sViewsWithIds.put(com.sysania.shotl.R.id.toolbar, 12);
        sViewsWithIds.put(com.sysania.shotl.R.id.scroll_view, 13);
        sViewsWithIds.put(com.sysania.shotl.R.id.btn_one_way, 14);
        sViewsWithIds.put(com.sysania.shotl.R.id.btn_round_trip, 15);
        sViewsWithIds.put(com.sysania.shotl.R.id.layout_information_box, 16);
        sViewsWithIds.put(com.sysania.shotl.R.id.img_pin_pickup, 17);
        sViewsWithIds.put(com.sysania.shotl.R.id.txt_pickup, 18);
        sViewsWithIds.put(com.sysania.shotl.R.id.img_arrow, 19);
        sViewsWithIds.put(com.sysania.shotl.R.id.img_pin_dropoff, 20);
        sViewsWithIds.put(com.sysania.shotl.R.id.txt_dropoff, 21);
        sViewsWithIds.put(com.sysania.shotl.R.id.layout_choose_passengers_package, 22);
        sViewsWithIds.put(com.sysania.shotl.R.id.layout_btn_choose_passengers, 23);
        sViewsWithIds.put(com.sysania.shotl.R.id.img_choose_passengers, 24);
        sViewsWithIds.put(com.sysania.shotl.R.id.btn_choose_passengers, 25);
        sViewsWithIds.put(com.sysania.shotl.R.id.layout_btn_choose_packages, 26);
        sViewsWithIds.put(com.sysania.shotl.R.id.img_choose_packages, 27);
        sViewsWithIds.put(com.sysania.shotl.R.id.btn_choose_packages, 28);
        sViewsWithIds.put(com.sysania.shotl.R.id.separator_addr_passengers, 29);
        sViewsWithIds.put(com.sysania.shotl.R.id.img_minus_passengers, 30);
        sViewsWithIds.put(com.sysania.shotl.R.id.txt_n_passengers, 31);
        sViewsWithIds.put(com.sysania.shotl.R.id.img_plus_passengers, 32);
        sViewsWithIds.put(com.sysania.shotl.R.id.img_wheelchair, 33);
        sViewsWithIds.put(com.sysania.shotl.R.id.txt_wheelchair, 34);
        sViewsWithIds.put(com.sysania.shotl.R.id.btn_wheelchair, 35);
        sViewsWithIds.put(com.sysania.shotl.R.id.layout_packages_selected, 36);
        sViewsWithIds.put(com.sysania.shotl.R.id.txt_n_packages, 37);
        sViewsWithIds.put(com.sysania.shotl.R.id.txt_msg_info, 38);
        sViewsWithIds.put(com.sysania.shotl.R.id.layout_btn_schedule_ride, 39);
        sViewsWithIds.put(com.sysania.shotl.R.id.btn_schedule_ride, 40);
        sViewsWithIds.put(com.sysania.shotl.R.id.car_img_btn, 41);
        sViewsWithIds.put(com.sysania.shotl.R.id.btn_ride_now, 42);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView5;

    /**
     * Fills a 43-slot array from the view tree using the include and id tables, then hands it to
     * the private constructor.
     */
    public ActivityChooseRideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed to super is the number of observed local fields, which is only
     * layoutPassengerFareTypes, handled as field 0 in onFieldChange. Slots 10 and 9 are wrapped in
     * their own bindings only when the view was found, otherwise the field is null.
     */
    private ActivityChooseRideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.Button) bindings[28]
            , (android.widget.Button) bindings[25]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[42]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[40]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[33]
            , (bindings[10] != null) ? com.sysania.shotl.databinding.AlertMessageConnectivityBinding.bind((android.view.View) bindings[10]) : null
            , (bindings[9] != null) ? com.sysania.shotl.databinding.LayoutProgressCircleBinding.bind((android.view.View) bindings[9]) : null
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[36]
            , (com.sysania.shotl.databinding.LayoutPassengerFareTypesBinding) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ScrollView) bindings[13]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[12]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[34]
            );
        // Tags on these views were only needed for mapBindings to locate them, so they are cleared
        // once the references are held.
        this.activityChooseRide.setTag(null);
        this.layoutAlertNoConnectivity.setTag(null);
        this.layoutOneWayRoundTrip.setTag(null);
        // Registers the included fare-types binding with this one, so that its field changes
        // arrive through onFieldChange.
        setContainedBinding(this.layoutPassengerFareTypes);
        this.layoutPassengersSelected.setTag(null);
        this.layoutWheelchair.setTag(null);
        // This RelativeLayout has no field in the parent class, so it is kept here;
        // executeBindings toggles its visibility from the payments setting.
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.separatorPassengersWheelchair.setTag(null);
        this.txtEndPoint.setTag(null);
        this.txtStartPoint.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so that the first executeBindings pass writes every bound
        // view.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x4 only. Since 0x4 & 0x6 is non-zero, the next pass updates
     * all views, and the child binding is invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        layoutPassengerFareTypes.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if either this binding has set bits or the included fare-types binding
     * has its own pending changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutPassengerFareTypes.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 6, the same id setViewModel announces; any other id returns false
     * and leaves state unchanged.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setViewModel((com.sysania.shotl.features.chooseride.ui.ChooseRideViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null view model is accepted. executeBindings then skips every model read, so addresses
     * become null, the one-way/round-trip layout is GONE and mboundView5 is VISIBLE.
     */
    public void setViewModel(@Nullable com.sysania.shotl.features.chooseride.ui.ChooseRideViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the included binding so that both react to the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutPassengerFareTypes.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Field 0 is the included fare-types binding; changes from any other local field id are
     * ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutPassengerFareTypes((com.sysania.shotl.databinding.LayoutPassengerFareTypesBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change with field id 0 marks the 0x1 bit. That bit alone does not pass the 0x6 checks
     * in executeBindings, so it only leads to the child binding running again.
     */
    private boolean onChangeLayoutPassengerFareTypes(com.sysania.shotl.databinding.LayoutPassengerFareTypesBinding LayoutPassengerFareTypes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads the model chain view model, ride, area, config, payments and the pickup/dropoff
     * locations, guarding each step against null, then writes visibilities and texts.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits inside the lock means any change made during this pass sets
        // fresh bits and schedules another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelRideDesiredPickupLocationAddr = null;
        java.lang.String viewModelRideDesiredDropoffLocationAddr = null;
        boolean viewModelRideAreaConfigScheduleRideEnabledViewVISIBLEViewGONE = false;
        boolean viewModelShowWheelchair = false;
        boolean viewModelRideAreaConfigPaymentsPaymentsEnabled = false;
        int viewModelRideAreaConfigScheduleRideEnabledViewVISIBLEViewGONE1 = 0;
        com.sysania.shotl.features.chooseride.ui.ChooseRideViewModel viewModel = mViewModel;
        int viewModelShowWheelchairViewVISIBLEViewGONE = 0;
        int viewModelRideAreaConfigPaymentsPaymentsEnabledViewGONEViewVISIBLE = 0;
        com.sysania.domain.entities.PaymentsAreaConfig viewModelRideAreaConfigPayments = null;
        com.sysania.domain.entities.Ride viewModelRide = null;
        com.sysania.domain.entities.Area viewModelRideArea = null;
        com.sysania.domain.entities.ShotlLocation viewModelRideDesiredPickupLocation = null;
        com.sysania.domain.entities.ShotlLocation viewModelRideDesiredDropoffLocation = null;
        com.sysania.domain.entities.AreaConfig viewModelRideAreaConfig = null;

        // 0x6 covers the view-model bit 0x2 and the full-refresh bit 0x4. For example, dirtyFlags
        // 0x1 gives 0x1 & 0x6 = 0, so views are left untouched.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.showWheelchair()
                    viewModelShowWheelchair = viewModel.showWheelchair();
                    // read viewModel.ride
                    viewModelRide = viewModel.getRide();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelShowWheelchair) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read viewModel.showWheelchair() ? View.VISIBLE : View.GONE
                viewModelShowWheelchairViewVISIBLEViewGONE = ((viewModelShowWheelchair) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                if (viewModelRide != null) {
                    // read viewModel.ride.area
                    viewModelRideArea = viewModelRide.getArea();
                    // read viewModel.ride.desiredPickupLocation
                    viewModelRideDesiredPickupLocation = viewModelRide.getDesiredPickupLocation();
                    // read viewModel.ride.desiredDropoffLocation
                    viewModelRideDesiredDropoffLocation = viewModelRide.getDesiredDropoffLocation();
                }


                if (viewModelRideArea != null) {
                    // read viewModel.ride.area.config
                    viewModelRideAreaConfig = viewModelRideArea.getConfig();
                }


                if (viewModelRideDesiredPickupLocation != null) {
                    // read viewModel.ride.desiredPickupLocation.addr
                    viewModelRideDesiredPickupLocationAddr = viewModelRideDesiredPickupLocation.getAddr();
                }


                if (viewModelRideDesiredDropoffLocation != null) {
                    // read viewModel.ride.desiredDropoffLocation.addr
                    viewModelRideDesiredDropoffLocationAddr = viewModelRideDesiredDropoffLocation.getAddr();
                }


                // If the ride, area or config is missing, scheduleRideEnabled stays false and
                // payments stays null. paymentsEnabled then becomes false through the ternary
                // below.
                if (viewModelRideAreaConfig != null) {
                    // read viewModel.ride.area.config.payments
                    viewModelRideAreaConfigPayments = viewModelRideAreaConfig.getPayments();
                    // read viewModel.ride.area.config.scheduleRideEnabled
                    viewModelRideAreaConfigScheduleRideEnabledViewVISIBLEViewGONE = viewModelRideAreaConfig.getScheduleRideEnabled();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelRideAreaConfigScheduleRideEnabledViewVISIBLEViewGONE) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read viewModel.ride.area.config.scheduleRideEnabled ? View.VISIBLE : View.GONE
                viewModelRideAreaConfigScheduleRideEnabledViewVISIBLEViewGONE1 = ((viewModelRideAreaConfigScheduleRideEnabledViewVISIBLEViewGONE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read viewModel.ride.area.config.payments != null ? viewModel.ride.area.config.payments.paymentsEnabled : false
                viewModelRideAreaConfigPaymentsPaymentsEnabled = viewModelRideAreaConfigPayments != null ? viewModelRideAreaConfigPayments.getPaymentsEnabled() : false;
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelRideAreaConfigPaymentsPaymentsEnabled) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.ride.area.config.payments.paymentsEnabled ? View.GONE : View.VISIBLE
                viewModelRideAreaConfigPaymentsPaymentsEnabledViewGONEViewVISIBLE = ((viewModelRideAreaConfigPaymentsPaymentsEnabled) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // The visibility rule is inverted for payments. With paymentsEnabled true, mboundView5
            // is GONE; with false or missing payments, it is VISIBLE.
            this.layoutOneWayRoundTrip.setVisibility(viewModelRideAreaConfigScheduleRideEnabledViewVISIBLEViewGONE1);
            this.layoutWheelchair.setVisibility(viewModelShowWheelchairViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(viewModelRideAreaConfigPaymentsPaymentsEnabledViewGONEViewVISIBLE);
            this.separatorPassengersWheelchair.setVisibility(viewModelShowWheelchairViewVISIBLEViewGONE);
            // Null addresses are passed on unchanged, so an unset location ends up as an empty
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtEndPoint, viewModelRideDesiredDropoffLocationAddr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtStartPoint, viewModelRideDesiredPickupLocationAddr);
        }
        // Runs whatever the flags are, so the fare-types binding applies its own pending changes
        // within this pass.
        executeBindingsOn(layoutPassengerFareTypes);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
