/*
 * Declares the view handles and the bindable Ride for the confirmed-ride layout, while the
 * subclass supplies setRide and fills the views. Every inflate and bind overload leads into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id, and passes the
 * default DataBindingComponent when the caller gives none. Views are fixed at construction, while
 * mRide changes over time through setRide and is read back by getRide.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.sysania.domain.entities.Ride;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysania.shotl.R;

/**
 * Binding for activity_confirmed_ride, the booked or active ride: its status, stops, times and vehicle, with the route and cancel buttons.
 */
public abstract class ActivityConfirmedRideBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancelRide;

  @NonNull
  public final Button btnRouteInfo;

  /**
   * Held as the included progress-circle layout's own binding rather than as a plain view, so its
   * views are reached through it.
   */
  @NonNull
  public final LayoutProgressCircleBinding includedProgressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCode;

  @NonNull
  public final TextView txtDropoffAddr;

  @NonNull
  public final TextView txtDropoffTime;

  @NonNull
  public final TextView txtPickupAddr;

  @NonNull
  public final TextView txtPickupTime;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtVehicle;

  @NonNull
  public final TextView txtWalkToStop;

  /**
   * Last Ride handed to setRide, null until then. The subclass reads it when it refreshes the text
   * views.
   */
  @Bindable
  protected Ride mRide;

  /**
   * _localFieldCount is how many observable slots the base class tracks for this layout, and the
   * subclass passes the count it needs. Each view is stored once and never reassigned.
   */
  protected ActivityConfirmedRideBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      Button btnCancelRide,
      Button btnRouteInfo,
      LayoutProgressCircleBinding includedProgressBar,
      Toolbar toolbar,
      TextView txtCode,
      TextView txtDropoffAddr,
      TextView txtDropoffTime,
      TextView txtPickupAddr,
      TextView txtPickupTime,
      TextView txtStatus,
      TextView txtVehicle,
      TextView txtWalkToStop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancelRide = btnCancelRide;
    this.btnRouteInfo = btnRouteInfo;
    this.includedProgressBar = includedProgressBar;
    this.toolbar = toolbar;
    this.txtCode = txtCode;
    this.txtDropoffAddr = txtDropoffAddr;
    this.txtDropoffTime = txtDropoffTime;
    this.txtPickupAddr = txtPickupAddr;
    this.txtPickupTime = txtPickupTime;
    this.txtStatus = txtStatus;
    this.txtVehicle = txtVehicle;
    this.txtWalkToStop = txtWalkToStop;
  }

  /**
   * The implementation stores the ride and schedules a rebind, and passing null clears the bound
   * texts.
   */
  public abstract void setRide(@Nullable Ride ride);

  @Nullable
  public Ride getRide() {
    return mRide;
  }

  @NonNull
  public static ActivityConfirmedRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so every path shares one
    // inflation route.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfirmedRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root, and the returned binding still
    // refers to this layout's views.
    return ViewDataBinding.<ActivityConfirmedRideBinding>inflateInternal(inflater, R.layout.activity_confirmed_ride, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConfirmedRideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfirmedRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated detached and without parent layout params.
    return ViewDataBinding.<ActivityConfirmedRideBinding>inflateInternal(inflater, R.layout.activity_confirmed_ride, null, false, component);
  }

  public static ActivityConfirmedRideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConfirmedRideBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind picks the binding registered for this layout id, so the cast holds when view
    // is the root of activity_confirmed_ride.
    return (ActivityConfirmedRideBinding)bind(component, view, R.layout.activity_confirmed_ride);
  }
}
