/*
 * Declares the views of a passenger-type row: the minus and plus image views and the count and
 * fare-type texts. It has no bindable variable. The concrete views are handed in by
 * ItemPassengerTypeBindingImpl. Every inflate and bind entry resolves through ViewDataBinding with
 * the layout id item_passenger_type. Unless a component is passed, they use the default component
 * from DataBindingUtil.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysania.shotl.R;

/**
 * Binding for item_passenger_type, one fare type with its count and the minus and plus buttons.
 */
public abstract class ItemPassengerTypeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgMinusPassengers;

  @NonNull
  public final ImageView imgPlusPassengers;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtPassengerFareType;

  protected ItemPassengerTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      ImageView imgMinusPassengers,
      ImageView imgPlusPassengers,
      TextView txtCount,
      TextView txtPassengerFareType) {
    // The fields are final and assigned once here, so the same view instances are returned for the
    // life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgMinusPassengers = imgMinusPassengers;
    this.imgPlusPassengers = imgPlusPassengers;
    this.txtCount = txtCount;
    this.txtPassengerFareType = txtPassengerFareType;
  }

  @NonNull
  public static ItemPassengerTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads that take a component explicitly are deprecated; these use whatever component
    // DataBindingUtil holds as default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPassengerTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given but attachToRoot is false, root only supplies layout parameters and the
    // row is not added to it.
    return ViewDataBinding.<ItemPassengerTypeBinding>inflateInternal(inflater, R.layout.item_passenger_type, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPassengerTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPassengerTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no root, the row gets no layout parameters from a parent until it is added somewhere.
    return ViewDataBinding.<ItemPassengerTypeBinding>inflateInternal(inflater, R.layout.item_passenger_type, null, false, component);
  }

  public static ItemPassengerTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPassengerTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding class is created for the view.
    return (ItemPassengerTypeBinding)bind(component, view, R.layout.item_passenger_type);
  }
}
