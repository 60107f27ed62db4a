/*
 * Finds the eleven named views of an overlapping-area card through an id-to-slot map, with the
 * root in slot 0, and hands them to the superclass constructor. Its rebind cycle comes down to a
 * single flag: invalidateAll sets 0x1 and asks for a rebind, hasPendingBindings reports true until
 * executeBindings zeroes the flag, and setVariable refuses every variable id.
 */
package com.sysania.shotl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysania.shotl.R;

/**
 * Finds the views of item_overlapping_area by id; no view reads a variable, so a rebind only clears the dirty flag.
 */
public class ItemOverlappingAreaBindingImpl extends ItemOverlappingAreaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, tagged layout/item_overlapping_area_0.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must agree with the casts in the private constructor; for example, slot 1
        // is cast to TextView for holderAreaTitle and slot 3 to ImageView for holderImgPassenger.
        sViewsWithIds.put(R.id.holder_area_title, 1);
        sViewsWithIds.put(R.id.layout_passengers, 2);
        sViewsWithIds.put(R.id.holder_img_passenger, 3);
        sViewsWithIds.put(R.id.holder_area_passengers, 4);
        sViewsWithIds.put(R.id.holder_area_description, 5);
        sViewsWithIds.put(R.id.layout_wheelchair, 6);
        sViewsWithIds.put(R.id.layout_ride_now, 7);
        sViewsWithIds.put(R.id.layout_schedule_ride, 8);
        sViewsWithIds.put(R.id.layout_payments, 9);
        sViewsWithIds.put(R.id.layout_credit_card, 10);
        sViewsWithIds.put(R.id.layout_pay_later, 11);
    }

    public ItemOverlappingAreaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root in slot 0 plus the eleven ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItemOverlappingAreaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order, so
        // holderAreaDescription takes slot 5 while holderAreaPassengers takes slot 4.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            );
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x1, so a rebind is still pending right after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings use, so the answer
            // reflects the last completed update of the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is declared, so every id returns false, including ids that other item
        // bindings accept.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the flag is the whole pass; hasPendingBindings reports false from here until
            // the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
