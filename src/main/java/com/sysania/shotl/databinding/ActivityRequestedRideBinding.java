/*
 * Holds the requested ride screen's views for data binding: the ride times, two payment options
 * with their check images, the payment choice panel, the confirm button, a progress layout, a
 * toolbar and a web view. The constructor stores them once as final fields. The subclass supplies
 * setViewModel and the code that shows or hides the payment choice based on the view model.
 * Callers get an instance through inflate for a new tree, or through bind for one already inflated
 * from activity_requested_ride. The short overloads use the default component.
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
import androidx.appcompat.widget.Toolbar;
import com.sysania.shotl.features.requestedride.ui.RequestedRideViewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysania.shotl.R;

/**
 * Binding for activity_requested_ride: the offer's map and times, the choice between paying by card and on board, the confirm button and the payment page.
 */
public abstract class ActivityRequestedRideBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView checkboxCreditCard;

  @NonNull
  public final ImageView checkboxPayOnBoard;

  /**
   * This field is a nested binding for the included progress layout rather than a view, so that
   * layout's own views are reached through it.
   */
  @NonNull
  public final LayoutProgressCircleBinding includedProgressBar;

  /**
   * This is the only view that the subclass updates from the view model, and executeBindings shows
   * or hides it.
   */
  @NonNull
  public final LinearLayout layoutChooseHowToPay;

  @NonNull
  public final RelativeLayout layoutPayByCreditCard;

  @NonNull
  public final RelativeLayout layoutPayOnBoard;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCreditCard;

  @NonNull
  public final TextView txtPayOnBoard;

  @NonNull
  public final TextView txtTimeOfShotl;

  @NonNull
  public final TextView txtTimeToDropoff;

  @NonNull
  public final TextView txtTimeToPickup;

  @NonNull
  public final WebView webView;

  /**
   * Returned by getViewModel and written by the subclass's setViewModel, which then schedules a
   * rebind. While it is null, the payment choice panel is hidden.
   */
  @Bindable
  protected RequestedRideViewModel mViewModel;

  /**
   * The parameters follow the field order, and the subclass passes its mapped views in that same
   * order. Reordering either side assigns the wrong views to the fields.
   */
  protected ActivityRequestedRideBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      Button btnConfirm,
      ImageView checkboxCreditCard,
      ImageView checkboxPayOnBoard,
      LayoutProgressCircleBinding includedProgressBar,
      LinearLayout layoutChooseHowToPay,
      RelativeLayout layoutPayByCreditCard,
      RelativeLayout layoutPayOnBoard,
      Toolbar toolbar,
      TextView txtCreditCard,
      TextView txtPayOnBoard,
      TextView txtTimeOfShotl,
      TextView txtTimeToDropoff,
      TextView txtTimeToPickup,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.checkboxCreditCard = checkboxCreditCard;
    this.checkboxPayOnBoard = checkboxPayOnBoard;
    this.includedProgressBar = includedProgressBar;
    this.layoutChooseHowToPay = layoutChooseHowToPay;
    this.layoutPayByCreditCard = layoutPayByCreditCard;
    this.layoutPayOnBoard = layoutPayOnBoard;
    this.toolbar = toolbar;
    this.txtCreditCard = txtCreditCard;
    this.txtPayOnBoard = txtPayOnBoard;
    this.txtTimeOfShotl = txtTimeOfShotl;
    this.txtTimeToDropoff = txtTimeToDropoff;
    this.txtTimeToPickup = txtTimeToPickup;
    this.webView = webView;
  }

  /**
   * Setting a model triggers a rebind, which recomputes the payment choice visibility from that
   * model.
   */
  public abstract void setViewModel(@Nullable RequestedRideViewModel viewModel);

  @Nullable
  public RequestedRideViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root supplies layout params, and the tree is added to it only when attachToRoot is true.
   */
  @NonNull
  public static ActivityRequestedRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRequestedRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRequestedRideBinding>inflateInternal(inflater, R.layout.activity_requested_ride, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRequestedRideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRequestedRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRequestedRideBinding>inflateInternal(inflater, R.layout.activity_requested_ride, null, false, component);
  }

  /**
   * The view must come from activity_requested_ride, because the cast in the overload below
   * depends on it.
   */
  public static ActivityRequestedRideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRequestedRideBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRequestedRideBinding)bind(component, view, R.layout.activity_requested_ride);
  }
}
