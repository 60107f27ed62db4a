/*
 * Data-binding base class for popup_info_route: it holds a close button, a RecyclerView of stops,
 * a vehicle TextView and a bindable Ride variable. PopupInfoRouteBindingImpl implements setRide
 * and writes the vehicle text from the ride. The static methods here create or find a binding
 * through ViewDataBinding, using DataBindingUtil's default component unless one is passed.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.sysania.domain.entities.Ride;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysania.shotl.R;

/**
 * Binding for popup_info_route: the stops of the vehicle that does the ride.
 */
public abstract class PopupInfoRouteBinding extends ViewDataBinding {
  @NonNull
  public final Button closePopup;

  @NonNull
  public final RecyclerView rvStops;

  @NonNull
  public final TextView txtVehicle;

  /**
   * The ride whose vehicle model is shown; it stays null until setRide is called.
   */
  @Bindable
  protected Ride mRide;

  protected PopupInfoRouteBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      Button closePopup,
      RecyclerView rvStops,
      TextView txtVehicle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closePopup = closePopup;
    this.rvStops = rvStops;
    this.txtVehicle = txtVehicle;
  }

  /**
   * Abstract so that the implementing class can mark the ride dirty and schedule a rebind when it
   * changes.
   */
  public abstract void setRide(@Nullable Ride ride);

  @Nullable
  public Ride getRide() {
    return mRide;
  }

  @NonNull
  public static PopupInfoRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupInfoRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; root and attachToRoot behave as
    // in LayoutInflater.inflate.
    return ViewDataBinding.<PopupInfoRouteBinding>inflateInternal(inflater, R.layout.popup_info_route, root, attachToRoot, component);
  }

  @NonNull
  public static PopupInfoRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupInfoRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the binding's root is a detached view.
    return ViewDataBinding.<PopupInfoRouteBinding>inflateInternal(inflater, R.layout.popup_info_route, null, false, component);
  }

  public static PopupInfoRouteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupInfoRouteBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id and casts it, so the view must come from
    // popup_info_route.
    return (PopupInfoRouteBinding)bind(component, view, R.layout.popup_info_route);
  }
}
