/*
 * Declares the two typed text views and the bindable passenger variable of a fare-type row. The
 * concrete ItemPassengerFareTypeBindingImpl supplies the setter and the rebind logic. Every
 * inflate and bind entry point goes through ViewDataBinding with the layout id
 * item_passenger_fare_type, then casts the result to this type. Unless a component is passed
 * explicitly, they use the default component from DataBindingUtil.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.sysania.domain.entities.PassengerFareTypeCount;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysania.shotl.R;

/**
 * Binding for item_passenger_fare_type, one chosen fare type of the ride; PassengerFareTypeHolder writes its texts.
 */
public abstract class ItemPassengerFareTypeBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtPassengerFareType;

  /**
   * Holds whatever was last passed to setPassenger and is null until then; getPassenger returns
   * this reference as stored.
   */
  @Bindable
  protected PassengerFareTypeCount mPassenger;

  protected ItemPassengerFareTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      TextView txtCount,
      TextView txtPassengerFareType) {
    // _localFieldCount is the number of observable fields watched; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.txtCount = txtCount;
    this.txtPassengerFareType = txtPassengerFareType;
  }

  /**
   * Left abstract so that storing the value also marks it dirty and schedules a rebind in the
   * subclass.
   */
  public abstract void setPassenger(@Nullable PassengerFareTypeCount passenger);

  @Nullable
  public PassengerFareTypeCount getPassenger() {
    return mPassenger;
  }

  @NonNull
  public static ItemPassengerFareTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPassengerFareTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with the given root and attach flag and returns the
    // binding built for that layout.
    return ViewDataBinding.<ItemPassengerFareTypeBinding>inflateInternal(inflater, R.layout.item_passenger_fare_type, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPassengerFareTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPassengerFareTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPassengerFareTypeBinding>inflateInternal(inflater, R.layout.item_passenger_fare_type, null, false, component);
  }

  public static ItemPassengerFareTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPassengerFareTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id, not the view, selects which binding class is built for the view.
    return (ItemPassengerFareTypeBinding)bind(component, view, R.layout.item_passenger_fare_type);
  }
}
