/*
 * Concrete binding for the confirmed-ride layout: it maps the layout's views into an array, hands
 * them to the superclass, and keeps a dirty-flag word that records what needs refreshing. setRide
 * and invalidateAll set bits and request a rebind. executeBindings later takes and clears those
 * bits under the lock and, if bit 0x1 or 0x2 is set, copies the ride code and the pickup and
 * drop-off addresses into three text views. Only those three views are written here, and the
 * others are left to calling code.
 */
package com.sysania.shotl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityConfirmedRideBindingImpl extends ActivityConfirmedRideBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the tagged
        // root, so slots 1 to 12 line up with the casts in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sysania.shotl.R.id.btn_cancel_ride, 1);
        sViewsWithIds.put(com.sysania.shotl.R.id.btn_route_info, 2);
        sViewsWithIds.put(com.sysania.shotl.R.id.included_progress_bar, 3);
        sViewsWithIds.put(com.sysania.shotl.R.id.toolbar, 4);
        sViewsWithIds.put(com.sysania.shotl.R.id.txt_code, 5);
        sViewsWithIds.put(com.sysania.shotl.R.id.txt_dropoff_addr, 6);
        sViewsWithIds.put(com.sysania.shotl.R.id.txt_dropoff_time, 7);
        sViewsWithIds.put(com.sysania.shotl.R.id.txt_pickup_addr, 8);
        sViewsWithIds.put(com.sysania.shotl.R.id.txt_pickup_time, 9);
        sViewsWithIds.put(com.sysania.shotl.R.id.txt_status, 10);
        sViewsWithIds.put(com.sysania.shotl.R.id.txt_vehicle, 11);
        sViewsWithIds.put(com.sysania.shotl.R.id.txt_walk_to_stop, 12);
    }

    public ActivityConfirmedRideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size: the root slot plus the twelve id slots listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityConfirmedRideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, so onFieldChange never has work to do. The
        // progress bar slot is wrapped as LayoutProgressCircleBinding only when that view was
        // found, and null is stored otherwise.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (bindings[3] != null) ? com.sysania.shotl.databinding.LayoutProgressCircleBinding.bind((android.view.View) bindings[3]) : null
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // Clearing the root's tag and then setting the root tag ties this binding to the root
        // view, so the binding can later be found from that view.
        setRootTag(root);
        // Starts with a full refresh, so the views are filled on the first pass even before
        // setRide is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means refresh everything. It is assigned rather than OR-ed, which drops
                // other pending bits, because 0x2 alone already triggers the whole text update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining dirty bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the same id that setRide announces through notifyPropertyChanged. Other ids return
        // false, and a value of the wrong type throws ClassCastException.
        if (4 == variableId) {
            setRide((com.sysania.domain.entities.Ride) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRide(@Nullable com.sysania.domain.entities.Ride Ride) {
        // Stores the ride first and then marks bit 0x1, so the next executeBindings reads the new
        // value.
        this.mRide = Ride;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces property 4 and then schedules the rebind. Setting the same ride twice still
        // does both.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock, so a change made while binding sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String rideCode = null;
        java.lang.String ridePickupStopLocationAddr = null;
        java.lang.String rideDropoffStopLocationAddr = null;
        com.sysania.domain.entities.Ride ride = mRide;
        // Mask 0x3 covers a new ride (0x1) and a full refresh (0x2). For example, after setRide
        // the flags are 0x1, and 0x1 & 0x3 is nonzero, so the three texts are rewritten. With no
        // bits set, nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null ride or a null stop leaves the matching string null, which empties that text
            // view rather than keeping its old text.
            if (ride != null) {
                // read ride.code, ride.pickupStopLocation.addr, ride.dropoffStopLocation.addr
                rideCode = ride.getCode();
                if (ride.getPickupStopLocation() != null) {
                    ridePickupStopLocationAddr = ride.getPickupStopLocation().getAddr();
                }
                if (ride.getDropoffStopLocation() != null) {
                    rideDropoffStopLocationAddr = ride.getDropoffStopLocation().getAddr();
                }
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCode, rideCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPickupAddr, ridePickupStopLocationAddr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDropoffAddr, rideDropoffStopLocationAddr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
