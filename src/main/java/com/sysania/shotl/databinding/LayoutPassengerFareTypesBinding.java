/*
 * Declares the section's Button and RecyclerView and a bindable ChooseRideViewModel variable.
 * setViewModel is left to LayoutPassengerFareTypesBindingImpl, which also marks the binding dirty.
 * All inflate and bind entries resolve through ViewDataBinding with the layout id
 * layout_passenger_fare_types, then cast to this type. Unless a component is passed, they use
 * DataBindingUtil's default component.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.recyclerview.widget.RecyclerView;
import com.sysania.shotl.features.chooseride.ui.ChooseRideViewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysania.shotl.R;

/**
 * Binding for layout_passenger_fare_types: the fare types chosen for the ride and the button that opens the fare-type screen.
 */
public abstract class LayoutPassengerFareTypesBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGoToPassengerFareTypes;

  @NonNull
  public final RecyclerView rvPassengerFareTypes;

  /**
   * Null until setViewModel is called; getViewModel returns this field as stored.
   */
  @Bindable
  protected ChooseRideViewModel mViewModel;

  protected LayoutPassengerFareTypesBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      Button btnGoToPassengerFareTypes,
      RecyclerView rvPassengerFareTypes) {
    // The local field count comes from the subclass, which passes 0 because no observable field is
    // watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGoToPassengerFareTypes = btnGoToPassengerFareTypes;
    this.rvPassengerFareTypes = rvPassengerFareTypes;
  }

  /**
   * Left abstract so that storing the model, setting its dirty bit and requesting a rebind happen
   * together in the subclass.
   */
  public abstract void setViewModel(@Nullable ChooseRideViewModel viewModel);

  @Nullable
  public ChooseRideViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutPassengerFareTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPassengerFareTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the section is added to root; a root with false only lends
    // layout parameters.
    return ViewDataBinding.<LayoutPassengerFareTypesBinding>inflateInternal(inflater, R.layout.layout_passenger_fare_types, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPassengerFareTypesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPassengerFareTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the section is inflated without parent layout parameters and is not
    // attached.
    return ViewDataBinding.<LayoutPassengerFareTypesBinding>inflateInternal(inflater, R.layout.layout_passenger_fare_types, null, false, component);
  }

  public static LayoutPassengerFareTypesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPassengerFareTypesBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id, not the view, selects which binding class is built.
    return (LayoutPassengerFareTypesBinding)bind(component, view, R.layout.layout_passenger_fare_types);
  }
}
