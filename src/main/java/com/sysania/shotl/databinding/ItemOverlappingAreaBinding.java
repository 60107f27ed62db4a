/*
 * Gives typed access to the views of an overlapping-area card: its title, description and
 * passenger count, plus the rows for passengers, wheelchair, ride now, schedule, payments, credit
 * card and pay later. It declares no bindable variables, so calling code fills these views and
 * shows or hides them itself. An instance comes from inflate, which inflates item_overlapping_area
 * through ViewDataBinding.inflateInternal with the default component, or from bind on a view
 * already inflated from that layout.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysania.shotl.R;

/**
 * Base binding for item_overlapping_area: one area card with what its provider allows.
 */
public abstract class ItemOverlappingAreaBinding extends ViewDataBinding {
  /**
   * The card's root view; every other field is a descendant of it found by id.
   */
  @NonNull
  public final android.widget.LinearLayout holderArea;

  @NonNull
  public final android.widget.TextView holderAreaDescription;

  @NonNull
  public final android.widget.TextView holderAreaPassengers;

  @NonNull
  public final android.widget.TextView holderAreaTitle;

  /**
   * The only ImageView in the card; every other named view here is a TextView or LinearLayout.
   */
  @NonNull
  public final android.widget.ImageView holderImgPassenger;

  @NonNull
  public final android.widget.LinearLayout layoutCreditCard;

  @NonNull
  public final android.widget.LinearLayout layoutPassengers;

  @NonNull
  public final android.widget.LinearLayout layoutPayLater;

  @NonNull
  public final android.widget.LinearLayout layoutPayments;

  @NonNull
  public final android.widget.LinearLayout layoutRideNow;

  @NonNull
  public final android.widget.LinearLayout layoutScheduleRide;

  @NonNull
  public final android.widget.LinearLayout layoutWheelchair;

  /**
   * Receives views the subclass has already cast and stores each one exactly once; all fields are
   * final, so none can be swapped later.
   */
  protected ItemOverlappingAreaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout holderArea,
      android.widget.TextView holderAreaDescription,
      android.widget.TextView holderAreaPassengers,
      android.widget.TextView holderAreaTitle,
      android.widget.ImageView holderImgPassenger,
      android.widget.LinearLayout layoutCreditCard,
      android.widget.LinearLayout layoutPassengers,
      android.widget.LinearLayout layoutPayLater,
      android.widget.LinearLayout layoutPayments,
      android.widget.LinearLayout layoutRideNow,
      android.widget.LinearLayout layoutScheduleRide,
      android.widget.LinearLayout layoutWheelchair) {
    super(_bindingComponent, _root, _localFieldCount);
    this.holderArea = holderArea;
    this.holderAreaDescription = holderAreaDescription;
    this.holderAreaPassengers = holderAreaPassengers;
    this.holderAreaTitle = holderAreaTitle;
    this.holderImgPassenger = holderImgPassenger;
    this.layoutCreditCard = layoutCreditCard;
    this.layoutPassengers = layoutPassengers;
    this.layoutPayLater = layoutPayLater;
    this.layoutPayments = layoutPayments;
    this.layoutRideNow = layoutRideNow;
    this.layoutScheduleRide = layoutScheduleRide;
    this.layoutWheelchair = layoutWheelchair;
  }

  /**
   * The inflate overload that does the work; the one-argument form forwards to it with a null root
   * and no attach.
   */
  @NonNull
  public static ItemOverlappingAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemOverlappingAreaBinding>inflateInternal(inflater, R.layout.item_overlapping_area, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOverlappingAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Also uses the default component, and casts whatever binding the library returns for
   * item_overlapping_area to this type.
   */
  public static ItemOverlappingAreaBinding bind(@NonNull View view) {
    return (ItemOverlappingAreaBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_overlapping_area);
  }
}
