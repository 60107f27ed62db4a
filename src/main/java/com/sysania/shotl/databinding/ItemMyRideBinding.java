/*
 * Exposes the views of a ride list item as public fields: route, time, price, payment, repeat and
 * status rows. It also declares two bindable variables, a BaseViewModel and a Ride, whose setters
 * a subclass implements. Callers get an instance from an inflate overload, which inflates
 * item_my_ride through ViewDataBinding.inflateInternal, or from bind on an existing view.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent(). Most fields
 * are plain handles that calling code reads and changes itself, since the layout's expressions
 * fill only the area name and the two stop addresses.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysania.shotl.R;

/**
 * Base binding for item_my_ride.
 */
public abstract class ItemMyRideBinding extends ViewDataBinding {
  /**
   * Like every view field below, assigned exactly once in the constructor and never reassigned, so
   * callers may keep the reference for as long as they keep the binding.
   */
  @NonNull
  public final android.widget.Button btnGoToCurrentRide;

  /**
   * A child found through its id, not the root view passed to the constructor.
   */
  @NonNull
  public final android.widget.LinearLayout holder;

  @NonNull
  public final android.widget.ImageView imgCreditCard;

  @NonNull
  public final android.widget.ImageView imgDelete;

  @NonNull
  public final android.widget.ImageView imgPinDropoff;

  @NonNull
  public final android.widget.ImageView imgRepeatRide;

  @NonNull
  public final android.widget.ImageView imgRideType;

  @NonNull
  public final android.widget.LinearLayout layoutExpectedPickupTime;

  @NonNull
  public final android.widget.LinearLayout layoutPaidStatus;

  @NonNull
  public final android.widget.LinearLayout layoutPaymentError;

  @NonNull
  public final android.widget.RelativeLayout layoutPrice;

  @NonNull
  public final android.widget.LinearLayout layoutRepeatRide;

  @NonNull
  public final android.widget.LinearLayout layoutTimeDuration;

  @NonNull
  public final android.widget.LinearLayout layoutWheelchair;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final android.view.View separatorPaymentError;

  /**
   * The only public field the ride binding writes itself, with the ride's area name; every other
   * view keeps whatever the calling code set.
   */
  @NonNull
  public final android.widget.TextView txtAreaName;

  @NonNull
  public final android.widget.TextView txtCancelled;

  @NonNull
  public final android.widget.TextView txtChangePaymentMethod;

  @NonNull
  public final android.widget.TextView txtCode;

  @NonNull
  public final android.widget.TextView txtDay;

  @NonNull
  public final android.widget.TextView txtDuration;

  @NonNull
  public final android.widget.TextView txtDurationMin;

  @NonNull
  public final android.widget.TextView txtExpectedPickupTime;

  @NonNull
  public final android.widget.TextView txtPassengers;

  @NonNull
  public final android.widget.TextView txtPaymentError;

  @NonNull
  public final android.widget.TextView txtPriceAmountCurrency;

  @NonNull
  public final android.widget.TextView txtRequireAuthentication;

  @NonNull
  public final android.widget.TextView txtTimeHour;

  @NonNull
  public final android.widget.TextView txtTotalPrice;

  @NonNull
  public final android.widget.TextView txtViewBreakDown;

  /**
   * Stored by setBaseViewModel, but no expression reads it, so setting it marks the binding dirty
   * without altering any view.
   */
  @Bindable
  protected com.sysania.shotl.common.ui.BaseViewModel mBaseViewModel;

  /**
   * Source of the area name and the pickup and drop-off addresses; a null ride clears those three
   * texts on the next rebind.
   */
  @Bindable
  protected com.sysania.domain.entities.Ride mRide;

  /**
   * The parameter order must match the order in which the subclass passes its found views; a
   * mismatch between neighbours of the same type, such as txtTotalPrice and txtViewBreakDown,
   * would swap them silently with no cast error.
   */
  protected ItemMyRideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnGoToCurrentRide,
      android.widget.LinearLayout holder,
      android.widget.ImageView imgCreditCard,
      android.widget.ImageView imgDelete,
      android.widget.ImageView imgPinDropoff,
      android.widget.ImageView imgRepeatRide,
      android.widget.ImageView imgRideType,
      android.widget.LinearLayout layoutExpectedPickupTime,
      android.widget.LinearLayout layoutPaidStatus,
      android.widget.LinearLayout layoutPaymentError,
      android.widget.RelativeLayout layoutPrice,
      android.widget.LinearLayout layoutRepeatRide,
      android.widget.LinearLayout layoutTimeDuration,
      android.widget.LinearLayout layoutWheelchair,
      android.view.View separatorPaymentError,
      android.widget.TextView txtAreaName,
      android.widget.TextView txtCancelled,
      android.widget.TextView txtChangePaymentMethod,
      android.widget.TextView txtCode,
      android.widget.TextView txtDay,
      android.widget.TextView txtDuration,
      android.widget.TextView txtDurationMin,
      android.widget.TextView txtExpectedPickupTime,
      android.widget.TextView txtPassengers,
      android.widget.TextView txtPaymentError,
      android.widget.TextView txtPriceAmountCurrency,
      android.widget.TextView txtRequireAuthentication,
      android.widget.TextView txtTimeHour,
      android.widget.TextView txtTotalPrice,
      android.widget.TextView txtViewBreakDown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGoToCurrentRide = btnGoToCurrentRide;
    this.holder = holder;
    this.imgCreditCard = imgCreditCard;
    this.imgDelete = imgDelete;
    this.imgPinDropoff = imgPinDropoff;
    this.imgRepeatRide = imgRepeatRide;
    this.imgRideType = imgRideType;
    this.layoutExpectedPickupTime = layoutExpectedPickupTime;
    this.layoutPaidStatus = layoutPaidStatus;
    this.layoutPaymentError = layoutPaymentError;
    this.layoutPrice = layoutPrice;
    this.layoutRepeatRide = layoutRepeatRide;
    this.layoutTimeDuration = layoutTimeDuration;
    this.layoutWheelchair = layoutWheelchair;
    this.separatorPaymentError = separatorPaymentError;
    this.txtAreaName = txtAreaName;
    this.txtCancelled = txtCancelled;
    this.txtChangePaymentMethod = txtChangePaymentMethod;
    this.txtCode = txtCode;
    this.txtDay = txtDay;
    this.txtDuration = txtDuration;
    this.txtDurationMin = txtDurationMin;
    this.txtExpectedPickupTime = txtExpectedPickupTime;
    this.txtPassengers = txtPassengers;
    this.txtPaymentError = txtPaymentError;
    this.txtPriceAmountCurrency = txtPriceAmountCurrency;
    this.txtRequireAuthentication = txtRequireAuthentication;
    this.txtTimeHour = txtTimeHour;
    this.txtTotalPrice = txtTotalPrice;
    this.txtViewBreakDown = txtViewBreakDown;
  }

  /**
   * Implemented by the subclass, which stores the model, sets its own dirty bit and requests a
   * rebind.
   */
  public abstract void setBaseViewModel(@Nullable com.sysania.shotl.common.ui.BaseViewModel baseViewModel);

  @Nullable
  public com.sysania.shotl.common.ui.BaseViewModel getBaseViewModel() {
    return mBaseViewModel;
  }

  /**
   * Implemented by the subclass, which stores the ride, sets the ride dirty bit and requests a
   * rebind that refreshes the three ride texts.
   */
  public abstract void setRide(@Nullable com.sysania.domain.entities.Ride ride);

  @Nullable
  public com.sysania.domain.entities.Ride getRide() {
    return mRide;
  }

  /**
   * Uses the default component; with attachToRoot true the inflated item is added to root as well
   * as returned.
   */
  @NonNull
  public static ItemMyRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that lets a caller supply the component; all inflate paths end here or in
   * the no-parent variant below.
   */
  @Deprecated
  @NonNull
  public static ItemMyRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMyRideBinding>inflateInternal(inflater, R.layout.item_my_ride, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and never attaches the result.
   */
  @NonNull
  public static ItemMyRideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMyRideBinding>inflateInternal(inflater, R.layout.item_my_ride, null, false, component);
  }

  /**
   * Binds a view that is already inflated from item_my_ride instead of inflating a new one; the
   * result is cast to this type.
   */
  public static ItemMyRideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyRideBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemMyRideBinding)bind(component, view, R.layout.item_my_ride);
  }
}
