/*
 * Holds the fare type screen's views as final fields, set once by the constructor, along with the
 * view model they are bound to. Callers get an instance through inflate, which builds a new tree
 * from activity_passenger_fare_type, or through bind, which wraps a tree already inflated from
 * that layout. The overloads that take no component pass the default component to the longer ones.
 * The subclass supplies setViewModel and the code that writes view model values into the views.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.sysania.shotl.features.fares.ui.PassengerFareTypeViewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysania.shotl.R;

/**
 * Binding for activity_passenger_fare_type: the passengers of each fare type and the confirm button.
 */
public abstract class ActivityPassengerFareTypeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final RecyclerView rvPassengerTypes;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtMaxPassengers;

  /**
   * Returned by getViewModel and written by the subclass's setViewModel, which then schedules a
   * rebind. It stays null until a model is given.
   */
  @Bindable
  protected PassengerFareTypeViewModel mViewModel;

  protected ActivityPassengerFareTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      Button btnConfirm,
      RecyclerView rvPassengerTypes,
      Toolbar toolbar,
      TextView txtMaxPassengers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.rvPassengerTypes = rvPassengerTypes;
    this.toolbar = toolbar;
    this.txtMaxPassengers = txtMaxPassengers;
  }

  /**
   * Setting a model here is what makes the passenger limit text show its value. Until this is
   * called, the subclass formats the text with its null-model default.
   */
  public abstract void setViewModel(@Nullable PassengerFareTypeViewModel viewModel);

  @Nullable
  public PassengerFareTypeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root supplies layout params for the inflated root even when attachToRoot is false. The tree is
   * added to root only when attachToRoot is true.
   */
  @NonNull
  public static ActivityPassengerFareTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPassengerFareTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPassengerFareTypeBinding>inflateInternal(inflater, R.layout.activity_passenger_fare_type, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPassengerFareTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPassengerFareTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPassengerFareTypeBinding>inflateInternal(inflater, R.layout.activity_passenger_fare_type, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from activity_passenger_fare_type, because the
   * cast in the overload below relies on that.
   */
  public static ActivityPassengerFareTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPassengerFareTypeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPassengerFareTypeBinding)bind(component, view, R.layout.activity_passenger_fare_type);
  }
}
