/*
 * Holds references to the views of the map-service layout and a view-model slot, but no expression
 * here reads the view model. The public constructor has mapBindings fill a 23-slot array, with
 * each view that has an id placed at its index in sViewsWithIds. The private constructor hands
 * each slot to the base class and wraps the four included layouts in their own binding classes.
 * The constructor registers zero observed fields and executeBindings only clears mDirtyFlags, so a
 * rebind writes nothing to any view. invalidateAll, setViewModel and hasPendingBindings only
 * manage that flag word and the stored model.
 */
package com.sysania.shotl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysania.shotl.R;

public class ActivityMapServiceBindingImpl extends ActivityMapServiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 to 4 are not listed here;
        // those are the views whose tags the constructor resets. The highest slot is 22, which is
        // why 23 slots are requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.included_progress_bar, 5);
        sViewsWithIds.put(R.id.pickup_box, 6);
        sViewsWithIds.put(R.id.included_layout_connectivity, 7);
        sViewsWithIds.put(R.id.nav_header, 8);
        sViewsWithIds.put(R.id.fbtn_menu, 9);
        sViewsWithIds.put(R.id.main_map, 10);
        sViewsWithIds.put(R.id.btn_ride_in_progress, 11);
        sViewsWithIds.put(R.id.layout_not_available_area, 12);
        sViewsWithIds.put(R.id.txt_not_available_area, 13);
        sViewsWithIds.put(R.id.pin_view, 14);
        sViewsWithIds.put(R.id.progress_bar_loading, 15);
        sViewsWithIds.put(R.id.center_view, 16);
        sViewsWithIds.put(R.id.rvLegend, 17);
        sViewsWithIds.put(R.id.btn_action, 18);
        sViewsWithIds.put(R.id.fbtn_area, 19);
        sViewsWithIds.put(R.id.fbtn_user_location, 20);
        sViewsWithIds.put(R.id.nav_view, 21);
        sViewsWithIds.put(R.id.rv_menu_nav, 22);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView4;

    public ActivityMapServiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 23 is one more than the highest index, 22 for rv_menu_nav. A view added with a
        // larger index needs this number raised, or its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityMapServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 reserves no observable field slots, which matches onFieldChange always returning
        // false. Each included layout (slots 5 to 8) is wrapped with its binding's bind only when
        // mapBindings found that view; otherwise null is passed.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[11]
            , (android.view.View) bindings[16]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[19]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[20]
            , (bindings[7] != null) ? com.sysania.shotl.databinding.AlertMessageConnectivityBinding.bind((android.view.View) bindings[7]) : null
            , (bindings[5] != null) ? com.sysania.shotl.databinding.LayoutProgressCircleBinding.bind((android.view.View) bindings[5]) : null
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.fragment.app.FragmentContainerView) bindings[10]
            , (bindings[8] != null) ? com.sysania.shotl.databinding.LayoutHeaderMenuNavigatorBinding.bind((android.view.View) bindings[8]) : null
            , (com.google.android.material.navigation.NavigationView) bindings[21]
            , (bindings[6] != null) ? com.sysania.shotl.databinding.LayoutPickupBoxBinding.bind((android.view.View) bindings[6]) : null
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ProgressBar) bindings[15]
            , (com.sysania.shotl.common.ui.components.list.NonTouchableRecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.TextView) bindings[13]
            );
        // Resets the tag of each view at slots 0 to 4, none of which appear in sViewsWithIds,
        // before setRootTag marks the root with this binding.
        this.activityMapService.setTag(null);
        this.drawerLayout.setTag(null);
        this.layoutAlertNoConnectivity.setTag(null);
        this.layoutPickupBox.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind pass runs. This replaces the all-ones
        // starting value of mDirtyFlags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any earlier bits; 0x2 is the only bit this
                // class ever sets.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings runs, since only invalidateAll sets a
            // bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 6 is the only id this binding accepts. Any other id leaves state untouched
        // and returns false, so the caller can tell it was ignored.
        if (6 == variableId) {
            setViewModel((com.sysania.shotl.features.mapservice.ui.MapServiceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sysania.shotl.features.mapservice.ui.MapServiceViewModel ViewModel) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, because no
        // bound expression reads the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so there is no change to handle and no rebind to
        // trigger.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock as invalidateAll keeps hasPendingBindings consistent;
            // there are no view updates to perform.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
