/*
 * Implements the fare-type row binding. The constructor maps the two text views by index, records
 * the binding on the root and invalidates, which schedules a first rebind. setPassenger stores the
 * value, sets dirty bit 0x1 and notifies observers, while invalidateAll sets bit 0x2.
 * executeBindings only clears the flags, so hasPendingBindings turns false after each pass. The
 * flags are read and written under the object's lock so that setting and clearing never
 * interleave.
 */
package com.sysania.shotl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemPassengerFareTypeBindingImpl extends ItemPassengerFareTypeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Values are indexes into the array filled by mapBindings: 0 is the root and 1 and 2 are
        // the text views. That is why the array size passed below is 3.
        sViewsWithIds.put(com.sysania.shotl.R.id.txt_count, 1);
        sViewsWithIds.put(com.sysania.shotl.R.id.txt_passenger_fare_type, 2);
    }

    public ItemPassengerFareTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemPassengerFareTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts rely on a TextView sitting at each mapped id. A local field count of 0 means
        // nothing observable is watched.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // Records this binding on the root view so that it can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field initializer set every bit before the constructor body ran; this
                // narrows the flags to 0x2, the bit that is not the passenger's.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, whether it came from setPassenger (0x1) or invalidateAll (0x2).
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3 is accepted, the same id sent to notifyPropertyChanged in setPassenger. Any
        // other id returns false and changes nothing. A non-null value of another type throws
        // ClassCastException.
        if (3 == variableId) {
            setPassenger((com.sysania.domain.entities.PassengerFareTypeCount) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPassenger(@Nullable com.sysania.domain.entities.PassengerFareTypeCount Passenger) {
        this.mPassenger = Passenger;
        synchronized(this) {
            // OR-ing keeps an earlier 0x2, so a pending full rebind is not narrowed to the
            // passenger bit alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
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
            // Copying and clearing in one locked step means a setter running after this point sets
            // fresh bits and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The holder writes the texts; the passenger is only held.
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
