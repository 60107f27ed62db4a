/*
 * Fills a notification item's views from one MyNotification: title, text, area name, link text,
 * and the visibility of the new tag, the link and the my-rides button. setMyNotification, directly
 * or through setVariable, stores the notification, sets dirty bit 0x1 and asks for a rebind, while
 * invalidateAll sets bit 0x2. executeBindings later takes and clears the bits under the instance
 * lock and rewrites all views when either bit is set. Views are located once in the constructor
 * from a seven-slot array and kept in final fields.
 */
package com.sysania.shotl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysania.shotl.R;

/**
 * Binding implementation for item_my_notification.
 */
public class ItemMyNotificationBindingImpl extends ItemMyNotificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Left empty, so no slot is mapped through a resource id.
        sViewsWithIds = new SparseIntArray();
    }

    public ItemMyNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count; the constructor reads slot 0 as the holder root, 1 as the title, 5
        // as the link, 6 as the button, and 2 to 4 as the three unnamed text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemMyNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.holder.setTag(null);
        this.btnGoToMyRides.setTag(null);
        this.holderTxtLink.setTag(null);
        this.holderTxtTitle.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and drops the initial all-ones value, so the first executeBindings fills
        // every view even when no notification has been set.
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
        // 2 is the same id that setMyNotification reports through notifyPropertyChanged; any other
        // id returns false and changes nothing.
        if (2 == variableId) {
            setMyNotification((com.sysania.domain.entities.MyNotification) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMyNotification(@Nullable com.sysania.domain.entities.MyNotification MyNotification) {
        this.mMyNotification = MyNotification;
        synchronized(this) {
            // ORed in rather than assigned, so an invalidation bit that is still pending is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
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
    @NonNull
    private final android.widget.TextView mboundView4;

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags in one locked step means a setter that runs during the
        // view updates below sets a fresh bit for a later pass instead of having it wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sysania.domain.entities.MyNotification myNotification = mMyNotification;
        java.lang.String title = null;
        java.lang.String text = null;
        java.lang.String areaName = null;
        java.lang.String url = null;
        java.lang.Boolean read = null;
        java.lang.String rideId = null;
        // 0x3 covers a new notification (0x1) and invalidateAll (0x2); when neither bit is set, no
        // view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            if (myNotification != null) {
                title = myNotification.getTitle();
                text = myNotification.getText();
                areaName = myNotification.getAreaName();
                url = myNotification.getUrl();
                read = myNotification.getRead();
                rideId = myNotification.getRideId();
            }
            // The "new" tag shows until the notification is read.
            int newTagVisibility = java.lang.Boolean.TRUE.equals(read) ? android.view.View.GONE : android.view.View.VISIBLE;
            // Example: a null notification leaves every string and read null, so all texts are set
            // to null, the new tag is VISIBLE, and the link and button are GONE.
            int linkVisibility = url != null ? android.view.View.VISIBLE : android.view.View.GONE;
            int goToMyRidesVisibility = rideId != null ? android.view.View.VISIBLE : android.view.View.GONE;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.holderTxtTitle, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, areaName);
            this.mboundView4.setVisibility(newTagVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.holderTxtLink, url);
            this.holderTxtLink.setVisibility(linkVisibility);
            this.btnGoToMyRides.setVisibility(goToMyRidesVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
