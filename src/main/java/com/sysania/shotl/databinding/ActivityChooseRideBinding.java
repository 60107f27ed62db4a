/*
 * Declares the id'd views of activity_choose_ride as final fields, together with the
 * ChooseRideViewModel slot and the factory methods that create the binding. Every inflate and bind
 * call goes through ViewDataBinding with the layout id, and the overloads without a component fill
 * in DataBindingUtil.getDefaultComponent. The concrete subclass passes the found views to the
 * protected constructor in its fixed parameter order and implements setViewModel; getViewModel
 * returns the model it stored.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.sysania.shotl.features.chooseride.ui.ChooseRideViewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysania.shotl.R;

/**
 * Binding for activity_choose_ride: the trip, its options and the ride-now and schedule buttons. ActivityChooseRideBindingImpl fills the addresses and the visibility of the option rows from the view model.
 */
public abstract class ActivityChooseRideBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout activityChooseRide;

  @NonNull
  public final Button btnChoosePackages;

  @NonNull
  public final Button btnChoosePassengers;

  @NonNull
  public final Button btnOneWay;

  @NonNull
  public final Button btnRideNow;

  @NonNull
  public final Button btnRoundTrip;

  @NonNull
  public final Button btnScheduleRide;

  /**
   * btnWheelchair and carImgBtn are ImageViews, so they offer only View and ImageView methods, not
   * those of Button.
   */
  @NonNull
  public final ImageView btnWheelchair;

  @NonNull
  public final ImageView carImgBtn;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgChoosePackages;

  @NonNull
  public final ImageView imgChoosePassengers;

  @NonNull
  public final ImageView imgMinusPassengers;

  @NonNull
  public final ImageView imgPinDropoff;

  @NonNull
  public final ImageView imgPinPickup;

  @NonNull
  public final ImageView imgPlusPassengers;

  @NonNull
  public final ImageView imgWheelchair;

  /**
   * includedLayoutConnectivity and includedProgressBar are bindings of included layouts, not
   * views; reach their inner views through them.
   */
  @NonNull
  public final AlertMessageConnectivityBinding includedLayoutConnectivity;

  @NonNull
  public final LayoutProgressCircleBinding includedProgressBar;

  @NonNull
  public final RelativeLayout layoutAlertNoConnectivity;

  @NonNull
  public final RelativeLayout layoutBtnChoosePackages;

  @NonNull
  public final RelativeLayout layoutBtnChoosePassengers;

  @NonNull
  public final RelativeLayout layoutBtnScheduleRide;

  @NonNull
  public final RelativeLayout layoutChoosePassengersPackage;

  @NonNull
  public final LinearLayout layoutInformationBox;

  @NonNull
  public final RelativeLayout layoutOneWayRoundTrip;

  @NonNull
  public final LinearLayout layoutPackagesSelected;

  /**
   * layoutPassengerFareTypes holds a LayoutPassengerFareTypesBinding despite its layout prefix, so
   * the fare-type views are reached through that binding rather than as a container.
   */
  @NonNull
  public final LayoutPassengerFareTypesBinding layoutPassengerFareTypes;

  @NonNull
  public final LinearLayout layoutPassengersSelected;

  @NonNull
  public final RelativeLayout layoutWheelchair;

  @NonNull
  public final ScrollView scrollView;

  /**
   * The separators are plain View objects, so only generic View methods such as setVisibility
   * apply.
   */
  @NonNull
  public final View separatorAddrPassengers;

  @NonNull
  public final View separatorPassengersWheelchair;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtDropoff;

  @NonNull
  public final TextView txtEndPoint;

  @NonNull
  public final TextView txtMsgInfo;

  @NonNull
  public final TextView txtNPackages;

  @NonNull
  public final TextView txtNPassengers;

  @NonNull
  public final TextView txtPickup;

  @NonNull
  public final TextView txtStartPoint;

  @NonNull
  public final TextView txtWheelchair;

  @Bindable
  protected ChooseRideViewModel mViewModel;

  /**
   * Parameters follow the field names in alphabetical order, and many share a type, such as the
   * six Buttons and ten ImageViews. Swapping two of them when editing this constructor or the
   * subclass still compiles but binds the wrong view.
   */
  protected ActivityChooseRideBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      RelativeLayout activityChooseRide,
      Button btnChoosePackages,
      Button btnChoosePassengers,
      Button btnOneWay,
      Button btnRideNow,
      Button btnRoundTrip,
      Button btnScheduleRide,
      ImageView btnWheelchair,
      ImageView carImgBtn,
      ImageView imgArrow,
      ImageView imgChoosePackages,
      ImageView imgChoosePassengers,
      ImageView imgMinusPassengers,
      ImageView imgPinDropoff,
      ImageView imgPinPickup,
      ImageView imgPlusPassengers,
      ImageView imgWheelchair,
      AlertMessageConnectivityBinding includedLayoutConnectivity,
      LayoutProgressCircleBinding includedProgressBar,
      RelativeLayout layoutAlertNoConnectivity,
      RelativeLayout layoutBtnChoosePackages,
      RelativeLayout layoutBtnChoosePassengers,
      RelativeLayout layoutBtnScheduleRide,
      RelativeLayout layoutChoosePassengersPackage,
      LinearLayout layoutInformationBox,
      RelativeLayout layoutOneWayRoundTrip,
      LinearLayout layoutPackagesSelected,
      LayoutPassengerFareTypesBinding layoutPassengerFareTypes,
      LinearLayout layoutPassengersSelected,
      RelativeLayout layoutWheelchair,
      ScrollView scrollView,
      View separatorAddrPassengers,
      View separatorPassengersWheelchair,
      Toolbar toolbar,
      TextView txtDropoff,
      TextView txtEndPoint,
      TextView txtMsgInfo,
      TextView txtNPackages,
      TextView txtNPassengers,
      TextView txtPickup,
      TextView txtStartPoint,
      TextView txtWheelchair) {
    // _localFieldCount is handed straight to ViewDataBinding before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityChooseRide = activityChooseRide;
    this.btnChoosePackages = btnChoosePackages;
    this.btnChoosePassengers = btnChoosePassengers;
    this.btnOneWay = btnOneWay;
    this.btnRideNow = btnRideNow;
    this.btnRoundTrip = btnRoundTrip;
    this.btnScheduleRide = btnScheduleRide;
    this.btnWheelchair = btnWheelchair;
    this.carImgBtn = carImgBtn;
    this.imgArrow = imgArrow;
    this.imgChoosePackages = imgChoosePackages;
    this.imgChoosePassengers = imgChoosePassengers;
    this.imgMinusPassengers = imgMinusPassengers;
    this.imgPinDropoff = imgPinDropoff;
    this.imgPinPickup = imgPinPickup;
    this.imgPlusPassengers = imgPlusPassengers;
    this.imgWheelchair = imgWheelchair;
    this.includedLayoutConnectivity = includedLayoutConnectivity;
    this.includedProgressBar = includedProgressBar;
    this.layoutAlertNoConnectivity = layoutAlertNoConnectivity;
    this.layoutBtnChoosePackages = layoutBtnChoosePackages;
    this.layoutBtnChoosePassengers = layoutBtnChoosePassengers;
    this.layoutBtnScheduleRide = layoutBtnScheduleRide;
    this.layoutChoosePassengersPackage = layoutChoosePassengersPackage;
    this.layoutInformationBox = layoutInformationBox;
    this.layoutOneWayRoundTrip = layoutOneWayRoundTrip;
    this.layoutPackagesSelected = layoutPackagesSelected;
    this.layoutPassengerFareTypes = layoutPassengerFareTypes;
    this.layoutPassengersSelected = layoutPassengersSelected;
    this.layoutWheelchair = layoutWheelchair;
    this.scrollView = scrollView;
    this.separatorAddrPassengers = separatorAddrPassengers;
    this.separatorPassengersWheelchair = separatorPassengersWheelchair;
    this.toolbar = toolbar;
    this.txtDropoff = txtDropoff;
    this.txtEndPoint = txtEndPoint;
    this.txtMsgInfo = txtMsgInfo;
    this.txtNPackages = txtNPackages;
    this.txtNPassengers = txtNPassengers;
    this.txtPickup = txtPickup;
    this.txtStartPoint = txtStartPoint;
    this.txtWheelchair = txtWheelchair;
  }

  /**
   * Implemented by the subclass, which stores the model in mViewModel; null is accepted.
   */
  public abstract void setViewModel(@Nullable ChooseRideViewModel viewModel);

  @Nullable
  public ChooseRideViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityChooseRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChooseRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_choose_ride into root, attaching it when
    // attachToRoot is true, and the result is returned as this type.
    return ViewDataBinding.<ActivityChooseRideBinding>inflateInternal(inflater, R.layout.activity_choose_ride, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChooseRideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChooseRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the returned root
    // itself, for example with setContentView(binding.getRoot()).
    return ViewDataBinding.<ActivityChooseRideBinding>inflateInternal(inflater, R.layout.activity_choose_ride, null, false, component);
  }

  public static ActivityChooseRideBinding bind(@NonNull View view) {
    // Builds the binding over an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChooseRideBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind creates the binding for this layout id over the given view, and the
    // result is cast to this type.
    return (ActivityChooseRideBinding)bind(component, view, R.layout.activity_choose_ride);
  }
}
