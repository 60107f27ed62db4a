/*
 * Implements PopupInfoRouteBinding: it maps the layout's views, tracks changes with dirty flags
 * and writes the assigned vehicle's model into txtVehicle. setRide stores the ride, sets bit 0x1
 * and requests a rebind, while invalidateAll sets bit 0x2. executeBindings later takes and clears
 * the flags under the lock and updates the text when either bit is set.
 */
package com.sysania.shotl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PopupInfoRouteBindingImpl extends PopupInfoRouteBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so mapBindings
        // is asked for 4 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sysania.shotl.R.id.close_popup, 1);
        sViewsWithIds.put(com.sysania.shotl.R.id.rv_stops, 2);
        sViewsWithIds.put(com.sysania.shotl.R.id.txt_vehicle, 3);
    }

    public PopupInfoRouteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PopupInfoRouteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // After the root's tag is cleared above, setRootTag records this binding on the root so
        // that a later bind of the same view can find it.
        setRootTag(root);
        // Sets bit 0x2 so that the first executeBindings writes txtVehicle even before any ride is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 4 is the only variable id this binding accepts, and it is routed to setRide; any other
        // id returns false and leaves the state unchanged.
        if (4 == variableId) {
            setRide((com.sysania.domain.entities.Ride) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRide(@Nullable com.sysania.domain.entities.Ride Ride) {
        this.mRide = Ride;
        // The flag update is synchronized because executeBindings reads and clears mDirtyFlags
        // under the same lock.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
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
        java.lang.String rideVehicleModel = null;
        com.sysania.domain.entities.Ride ride = mRide;
        // 0x3 covers both the ride bit and the invalidate bit. After invalidateAll the flags are
        // 0x2, and 0x2 & 0x3 is non-zero, so the text is refreshed.
        if ((dirtyFlags & 0x3L) != 0) {
            // With no ride or no assigned vehicle, the model stays null and setText receives null.
            if (ride != null && ride.getVehiclesProperties().getAssignedVehicle() != null) {
                // read ride.vehiclesProperties.assignedVehicle.model
                rideVehicleModel = ride.getVehiclesProperties().getAssignedVehicle().getModel();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVehicle, rideVehicleModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
