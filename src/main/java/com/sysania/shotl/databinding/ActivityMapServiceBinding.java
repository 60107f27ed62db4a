/*
 * Declares the typed views and the MapServiceViewModel variable of the activity_map_service layout
 * as a data binding base class, and leaves the wiring to a subclass. Every inflate and bind
 * overload funnels into ViewDataBinding's inflateInternal or bind with
 * R.layout.activity_map_service. The data binding library creates the binding registered for that
 * layout, which is then returned as this type. The view fields are final and set once by the
 * constructor. Only mViewModel changes afterwards, through the subclass's setViewModel, and
 * getViewModel reads it back. Included layouts such as the pickup box, nav header, progress bar
 * and connectivity alert arrive already wrapped in their own bindings.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.sysania.shotl.R;
import com.sysania.shotl.common.ui.components.list.NonTouchableRecyclerView;
import com.sysania.shotl.features.mapservice.ui.MapServiceViewModel;

/**
 * Base binding for the map service layout: the views ActivityMapServiceBindingImpl finds and the
 * view model it holds.
 */
public abstract class ActivityMapServiceBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout activityMapService;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final Button btnRideInProgress;

  @NonNull
  public final View centerView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FloatingActionButton fbtnArea;

  @NonNull
  public final FloatingActionButton fbtnMenu;

  @NonNull
  public final FloatingActionButton fbtnUserLocation;

  /**
   * The four nested bindings (connectivity alert, progress bar, nav header, pickup box) each
   * expose the views inside their include.
   */
  @NonNull
  public final AlertMessageConnectivityBinding includedLayoutConnectivity;

  @NonNull
  public final LayoutProgressCircleBinding includedProgressBar;

  @NonNull
  public final RelativeLayout layoutAlertNoConnectivity;

  @NonNull
  public final LinearLayout layoutNotAvailableArea;

  @NonNull
  public final LinearLayout layoutPickupBox;

  @NonNull
  public final FragmentContainerView mainMap;

  @NonNull
  public final LayoutHeaderMenuNavigatorBinding navHeader;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final LayoutPickupBoxBinding pickupBox;

  @NonNull
  public final ImageView pinView;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final NonTouchableRecyclerView rvLegend;

  @NonNull
  public final RecyclerView rvMenuNav;

  @NonNull
  public final TextView txtNotAvailableArea;

  @Bindable
  protected MapServiceViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks. The
   * view arguments are assigned by position, so their order must match the subclass's call
   * exactly.
   */
  protected ActivityMapServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout activityMapService,
      Button btnAction,
      Button btnRideInProgress,
      View centerView,
      DrawerLayout drawerLayout,
      FloatingActionButton fbtnArea,
      FloatingActionButton fbtnMenu,
      FloatingActionButton fbtnUserLocation,
      AlertMessageConnectivityBinding includedLayoutConnectivity,
      LayoutProgressCircleBinding includedProgressBar,
      RelativeLayout layoutAlertNoConnectivity,
      LinearLayout layoutNotAvailableArea,
      LinearLayout layoutPickupBox,
      FragmentContainerView mainMap,
      LayoutHeaderMenuNavigatorBinding navHeader,
      NavigationView navView,
      LayoutPickupBoxBinding pickupBox,
      ImageView pinView,
      ProgressBar progressBarLoading,
      NonTouchableRecyclerView rvLegend,
      RecyclerView rvMenuNav,
      TextView txtNotAvailableArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMapService = activityMapService;
    this.btnAction = btnAction;
    this.btnRideInProgress = btnRideInProgress;
    this.centerView = centerView;
    this.drawerLayout = drawerLayout;
    this.fbtnArea = fbtnArea;
    this.fbtnMenu = fbtnMenu;
    this.fbtnUserLocation = fbtnUserLocation;
    this.includedLayoutConnectivity = includedLayoutConnectivity;
    this.includedProgressBar = includedProgressBar;
    this.layoutAlertNoConnectivity = layoutAlertNoConnectivity;
    this.layoutNotAvailableArea = layoutNotAvailableArea;
    this.layoutPickupBox = layoutPickupBox;
    this.mainMap = mainMap;
    this.navHeader = navHeader;
    this.navView = navView;
    this.pickupBox = pickupBox;
    this.pinView = pinView;
    this.progressBarLoading = progressBarLoading;
    this.rvLegend = rvLegend;
    this.rvMenuNav = rvMenuNav;
    this.txtNotAvailableArea = txtNotAvailableArea;
  }

  /**
   * Implemented by the subclass; the annotation allows null.
   */
  public abstract void setViewModel(@Nullable MapServiceViewModel viewModel);

  @Nullable
  public MapServiceViewModel getViewModel() {
    // Returns the model last passed to setViewModel, or null if none has been set.
    return mViewModel;
  }

  @NonNull
  public static ActivityMapServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent from DataBindingUtil, so binding adapters
    // that need a component instance receive that one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMapServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates its binding in one step; root and
    // attachToRoot are handed to the inflation as in LayoutInflater.inflate.
    return ViewDataBinding.<ActivityMapServiceBinding>inflateInternal(inflater, R.layout.activity_map_service, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMapServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMapServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMapServiceBinding>inflateInternal(inflater, R.layout.activity_map_service, null, false, component);
  }

  public static ActivityMapServiceBinding bind(@NonNull View view) {
    // Binds views that already exist; view is expected to be the root of an activity_map_service
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMapServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind looks up the binding registered for this layout id and returns it
    // as a ViewDataBinding, hence the cast back to this type.
    return (ActivityMapServiceBinding)bind(component, view, R.layout.activity_map_service);
  }
}
