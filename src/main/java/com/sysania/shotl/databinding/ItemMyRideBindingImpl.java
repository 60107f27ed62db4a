/*
 * Binds a ride list item: the constructor locates the item's views once, the class keeps the
 * BaseViewModel and Ride variables, and each executeBindings writes the ride's area name and
 * pickup and drop-off stop addresses into three text views. Setters record which variable changed
 * in mDirtyFlags (0x1 for the view model, 0x2 for the ride), and invalidateAll sets 0x4.
 * executeBindings takes and clears those bits under the instance lock and refreshes the texts only
 * when the ride bit or the invalidation bit is pending. The Ride and its nested area and stops may
 * each be null, and every missing link simply produces a null text.
 */
package com.sysania.shotl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysania.shotl.R;

/**
 * Binding implementation for item_my_ride.
 */
public class ItemMyRideBindingImpl extends ItemMyRideBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each named view's resource id to its slot in the bindings array; slots 1 to 3 are
        // not in this map and hold the area-name text and the two address texts, the views the
        // expressions write.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_go_to_current_ride, 4);
        sViewsWithIds.put(R.id.holder, 5);
        sViewsWithIds.put(R.id.img_credit_card, 6);
        sViewsWithIds.put(R.id.img_delete, 7);
        sViewsWithIds.put(R.id.img_pin_dropoff, 8);
        sViewsWithIds.put(R.id.img_repeat_ride, 9);
        sViewsWithIds.put(R.id.img_ride_type, 10);
        sViewsWithIds.put(R.id.layout_expected_pickup_time, 11);
        sViewsWithIds.put(R.id.layout_paid_status, 12);
        sViewsWithIds.put(R.id.layout_payment_error, 13);
        sViewsWithIds.put(R.id.layout_price, 14);
        sViewsWithIds.put(R.id.layout_repeat_ride, 15);
        sViewsWithIds.put(R.id.layout_time_duration, 16);
        sViewsWithIds.put(R.id.layout_wheelchair, 17);
        sViewsWithIds.put(R.id.separator_payment_error, 18);
        sViewsWithIds.put(R.id.txt_cancelled, 19);
        sViewsWithIds.put(R.id.txt_change_payment_method, 20);
        sViewsWithIds.put(R.id.txt_code, 21);
        sViewsWithIds.put(R.id.txt_day, 22);
        sViewsWithIds.put(R.id.txt_duration, 23);
        sViewsWithIds.put(R.id.txt_duration_min, 24);
        sViewsWithIds.put(R.id.txt_expected_pickup_time, 25);
        sViewsWithIds.put(R.id.txt_passengers, 26);
        sViewsWithIds.put(R.id.txt_payment_error, 27);
        sViewsWithIds.put(R.id.txt_price_amount_currency, 28);
        sViewsWithIds.put(R.id.txt_require_authentication, 29);
        sViewsWithIds.put(R.id.txt_time_hour, 30);
        sViewsWithIds.put(R.id.txt_view_break_down, 31);
        sViewsWithIds.put(R.id.txt_total_price, 32);
    }

    public ItemMyRideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is one more than the highest slot index, 32, which txt_total_price uses.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ItemMyRideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, so bindings[32] comes before
        // bindings[31]: txtTotalPrice precedes txtViewBreakDown there, while the id map numbers
        // them the other way round.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            );
        // Only the three views written by executeBindings have their tags cleared; the two unnamed
        // ones also get private fields, since the superclass has none for them.
        this.txtAreaName.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x4, so the first executeBindings fills the
        // three texts even before any setRide.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // 1 and 4 are the ids that the two setters report through notifyPropertyChanged; any other
        // id is refused with false.
        if (1 == variableId) {
            setBaseViewModel((com.sysania.shotl.common.ui.BaseViewModel) variable);
        }
        else if (4 == variableId) {
            setRide((com.sysania.domain.entities.Ride) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBaseViewModel(@Nullable com.sysania.shotl.common.ui.BaseViewModel BaseViewModel) {
        this.mBaseViewModel = BaseViewModel;
        synchronized(this) {
            // Bit 0x1 lies outside the 0x6 mask that executeBindings tests, so a new view model
            // alone leaves every view as it was.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setRide(@Nullable com.sysania.domain.entities.Ride Ride) {
        this.mRide = Ride;
        synchronized(this) {
            // ORed in so that an invalidation or view-model bit already pending is kept.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setter that runs during the
            // updates below sets a new bit for a later pass rather than having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sysania.domain.entities.Ride ride = mRide;
        com.sysania.domain.entities.Area rideArea = null;
        com.sysania.domain.entities.ShotlLocation ridePickupStop = null;
        com.sysania.domain.entities.ShotlLocation rideDropoffStop = null;
        java.lang.String rideAreaName = null;
        java.lang.String ridePickupStopAddr = null;
        java.lang.String rideDropoffStopAddr = null;
        // 0x6 is ride (0x2) or invalidateAll (0x4). Example: setBaseViewModel alone leaves
        // dirtyFlags at 0x1, and 0x1 & 0x6 is 0, so no text is rewritten.
        if ((dirtyFlags & 0x6L) != 0) {
            if (ride != null) {
                // read ride.area, ride.pickupStopLocation, ride.dropoffStopLocation
                rideArea = ride.getArea();
                ridePickupStop = ride.getPickupStopLocation();
                rideDropoffStop = ride.getDropoffStopLocation();
            }
            // Each nested read is guarded on its own: a ride with an area but no drop-off stop
            // still shows the area name and pickup address, and its drop-off text is set to null.
            if (rideArea != null) {
                rideAreaName = rideArea.getName();
            }
            if (ridePickupStop != null) {
                ridePickupStopAddr = ridePickupStop.getAddr();
            }
            if (rideDropoffStop != null) {
                rideDropoffStopAddr = rideDropoffStop.getAddr();
            }
            // All three texts are written on every qualifying pass, and null values clear the text
            // left by a ride bound earlier.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtAreaName, rideAreaName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, ridePickupStopAddr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, rideDropoffStopAddr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
