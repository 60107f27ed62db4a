/*
 * Declares the view references and the bindable ConfirmScheduleRideViewModel for the
 * activity_confirm_prebooking layout. A concrete subclass implements setViewModel. The static
 * inflate and bind factories create or attach an instance through ViewDataBinding for that single
 * layout id. The constructor only stores the views it is handed, and mViewModel is read back by
 * getViewModel.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysania.shotl.R;
import com.sysania.shotl.features.scheduleride.confirm.ui.ConfirmScheduleRideViewModel;

public abstract class ActivityConfirmPrebookingBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout activityConfirmPrebooking;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView checkboxCreditCard;

  @NonNull
  public final ImageView checkboxPayOnBoard;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgBookingsNotAvailability;

  @NonNull
  public final ImageView imgCar;

  @NonNull
  public final ImageView imgCreditCard;

  @NonNull
  public final ImageView imgPassenger;

  @NonNull
  public final ImageView imgWheelchair;

  /**
   * This is a nested binding object rather than a plain view, so the included layout's own views
   * are reached through it.
   */
  @NonNull
  public final LayoutProgressCircleBinding includedProgressBar;

  @NonNull
  public final RelativeLayout layoutChooseHowToPay;

  @NonNull
  public final RelativeLayout layoutPayByCreditCard;

  @NonNull
  public final RelativeLayout layoutPayOnBoard;

  @NonNull
  public final RelativeLayout layoutTotalPrice;

  @NonNull
  public final LinearLayout linearDropoff;

  @NonNull
  public final LinearLayout linearPickup;

  @NonNull
  public final LinearLayout linearStopDropoff;

  @NonNull
  public final LinearLayout linearStopPickup;

  @NonNull
  public final LinearLayout linearSummary;

  @NonNull
  public final ImageView pinDropoff;

  @NonNull
  public final ImageView pinPickup;

  @NonNull
  public final ImageView pinPickupStop;

  @NonNull
  public final ImageView pinStopDropoff;

  @NonNull
  public final RelativeLayout relativeBookingsNotAvailability;

  @NonNull
  public final RelativeLayout relativePassengers;

  @NonNull
  public final RelativeLayout relativePrice;

  @NonNull
  public final RelativeLayout relativeWheelchair;

  @NonNull
  public final RecyclerView rvFareTypes;

  @NonNull
  public final RecyclerView rvNewsPrebookings;

  @NonNull
  public final View separatorAddrPassengers;

  @NonNull
  public final View separatorPrebookingsPrice;

  @NonNull
  public final View separatorSummaryPrebookings;

  @NonNull
  public final View separatorToolbarBox;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtAddAnotherBooking;

  @NonNull
  public final TextView txtBookingsNoAvailability;

  @NonNull
  public final TextView txtCreditCard;

  @NonNull
  public final TextView txtDropoff;

  @NonNull
  public final TextView txtPassengers;

  @NonNull
  public final TextView txtPayOnBoard;

  @NonNull
  public final TextView txtPayment;

  @NonNull
  public final TextView txtPickup;

  @NonNull
  public final TextView txtPickupStop;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtStopDropoff;

  @NonNull
  public final TextView txtWheelchair;

  @NonNull
  public final WebView webView;

  @Bindable
  protected ConfirmScheduleRideViewModel mViewModel;

  /**
   * Stores each view reference exactly as passed. _localFieldCount goes to ViewDataBinding to size
   * its table of observed fields.
   */
  protected ActivityConfirmPrebookingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout activityConfirmPrebooking, Button btnConfirm,
      ImageView checkboxCreditCard, ImageView checkboxPayOnBoard, ImageView imgArrow,
      ImageView imgBookingsNotAvailability, ImageView imgCar, ImageView imgCreditCard,
      ImageView imgPassenger, ImageView imgWheelchair, LayoutProgressCircleBinding includedProgressBar,
      RelativeLayout layoutChooseHowToPay, RelativeLayout layoutPayByCreditCard,
      RelativeLayout layoutPayOnBoard, RelativeLayout layoutTotalPrice, LinearLayout linearDropoff,
      LinearLayout linearPickup, LinearLayout linearStopDropoff, LinearLayout linearStopPickup,
      LinearLayout linearSummary, ImageView pinDropoff, ImageView pinPickup,
      ImageView pinPickupStop, ImageView pinStopDropoff,
      RelativeLayout relativeBookingsNotAvailability, RelativeLayout relativePassengers,
      RelativeLayout relativePrice, RelativeLayout relativeWheelchair, RecyclerView rvFareTypes,
      RecyclerView rvNewsPrebookings, View separatorAddrPassengers, View separatorPrebookingsPrice,
      View separatorSummaryPrebookings, View separatorToolbarBox, Toolbar toolbar, TextView txtAddAnotherBooking,
      TextView txtBookingsNoAvailability, TextView txtCreditCard, TextView txtDropoff,
      TextView txtPassengers, TextView txtPayOnBoard, TextView txtPayment, TextView txtPickup,
      TextView txtPickupStop, TextView txtPrice, TextView txtStopDropoff, TextView txtWheelchair,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityConfirmPrebooking = activityConfirmPrebooking;
    this.btnConfirm = btnConfirm;
    this.checkboxCreditCard = checkboxCreditCard;
    this.checkboxPayOnBoard = checkboxPayOnBoard;
    this.imgArrow = imgArrow;
    this.imgBookingsNotAvailability = imgBookingsNotAvailability;
    this.imgCar = imgCar;
    this.imgCreditCard = imgCreditCard;
    this.imgPassenger = imgPassenger;
    this.imgWheelchair = imgWheelchair;
    this.includedProgressBar = includedProgressBar;
    this.layoutChooseHowToPay = layoutChooseHowToPay;
    this.layoutPayByCreditCard = layoutPayByCreditCard;
    this.layoutPayOnBoard = layoutPayOnBoard;
    this.layoutTotalPrice = layoutTotalPrice;
    this.linearDropoff = linearDropoff;
    this.linearPickup = linearPickup;
    this.linearStopDropoff = linearStopDropoff;
    this.linearStopPickup = linearStopPickup;
    this.linearSummary = linearSummary;
    this.pinDropoff = pinDropoff;
    this.pinPickup = pinPickup;
    this.pinPickupStop = pinPickupStop;
    this.pinStopDropoff = pinStopDropoff;
    this.relativeBookingsNotAvailability = relativeBookingsNotAvailability;
    this.relativePassengers = relativePassengers;
    this.relativePrice = relativePrice;
    this.relativeWheelchair = relativeWheelchair;
    this.rvFareTypes = rvFareTypes;
    this.rvNewsPrebookings = rvNewsPrebookings;
    this.separatorAddrPassengers = separatorAddrPassengers;
    this.separatorPrebookingsPrice = separatorPrebookingsPrice;
    this.separatorSummaryPrebookings = separatorSummaryPrebookings;
    this.separatorToolbarBox = separatorToolbarBox;
    this.toolbar = toolbar;
    this.txtAddAnotherBooking = txtAddAnotherBooking;
    this.txtBookingsNoAvailability = txtBookingsNoAvailability;
    this.txtCreditCard = txtCreditCard;
    this.txtDropoff = txtDropoff;
    this.txtPassengers = txtPassengers;
    this.txtPayOnBoard = txtPayOnBoard;
    this.txtPayment = txtPayment;
    this.txtPickup = txtPickup;
    this.txtPickupStop = txtPickupStop;
    this.txtPrice = txtPrice;
    this.txtStopDropoff = txtStopDropoff;
    this.txtWheelchair = txtWheelchair;
    this.webView = webView;
  }

  /**
   * Implementations store the model and schedule a rebind; the base class only declares the
   * contract.
   */
  public abstract void setViewModel(@Nullable ConfirmScheduleRideViewModel viewModel);

  @Nullable
  public ConfirmScheduleRideViewModel getViewModel() {
    // Returns whatever setViewModel last stored, or null if it was never called.
    return mViewModel;
  }

  @NonNull
  public static ActivityConfirmPrebookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library-wide default component, so callers need not supply one. When attachToRoot
    // is true, the inflated root is added to the given parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfirmPrebookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed activity_confirm_prebooking layout and returns its binding, typed to this
    // class through the explicit type argument.
    return ViewDataBinding.<ActivityConfirmPrebookingBinding>inflateInternal(inflater, R.layout.activity_confirm_prebooking, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConfirmPrebookingBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent-less form: it delegates with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfirmPrebookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attach, so the caller must add the returned root view to
    // a hierarchy itself.
    return ViewDataBinding.<ActivityConfirmPrebookingBinding>inflateInternal(inflater, R.layout.activity_confirm_prebooking, null, false, component);
  }

  public static ActivityConfirmPrebookingBinding bind(@NonNull View view) {
    // Attaches to an already-inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConfirmPrebookingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_confirm_prebooking, since the layout id
    // passed in is that one.
    return (ActivityConfirmPrebookingBinding)bind(component, view, R.layout.activity_confirm_prebooking);
  }
}
