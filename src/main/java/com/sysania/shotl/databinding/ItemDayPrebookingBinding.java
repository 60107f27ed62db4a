/*
 * Wraps an inflated item_day_prebooking cell: its root LinearLayout, which is also exposed as
 * holderPrebookingDay, two plain views, an image view and two text views for day name and number.
 * inflate creates the cell, attaches it only on request, and binds it. bind checks the five child
 * ids in order and throws on the first one that is missing, naming it.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sysania.shotl.R;

/**
 * Binding for item_day_prebooking, one day of the day strip.
 */
public final class ItemDayPrebookingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout holderPrebookingDay;

  /**
   * Held as a plain View, so only View methods such as visibility or background apply without a
   * cast.
   */
  @NonNull
  public final View holderDayMarked;

  @NonNull
  public final View holderDayPrebooked;

  @NonNull
  public final ImageView holderPrebookingDayCar;

  @NonNull
  public final TextView holderPrebookingDayName;

  @NonNull
  public final TextView holderPrebookingDayNumber;

  /**
   * Private; bind is the only caller and passes the root both as rootView and as
   * holderPrebookingDay.
   */
  private ItemDayPrebookingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout holderPrebookingDay, @NonNull View holderDayMarked, @NonNull View holderDayPrebooked, @NonNull ImageView holderPrebookingDayCar, @NonNull TextView holderPrebookingDayName, @NonNull TextView holderPrebookingDayNumber) {
    this.rootView = rootView;
    this.holderPrebookingDay = holderPrebookingDay;
    this.holderDayMarked = holderDayMarked;
    this.holderDayPrebooked = holderDayPrebooked;
    this.holderPrebookingDayCar = holderPrebookingDayCar;
    this.holderPrebookingDayName = holderPrebookingDayName;
    this.holderPrebookingDayNumber = holderPrebookingDayNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDayPrebookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDayPrebookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so parent only supplies layout params. attachToParent
    // decides below whether it is added.
    View root = inflater.inflate(R.layout.item_day_prebooking, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayPrebookingBinding bind(@NonNull View rootView) {
    // The root needs no lookup, being this cell's LinearLayout. The cast fails if the layout root
    // is of another type.
    LinearLayout holderPrebookingDay = (LinearLayout) rootView;
    int id;
    // Any failed lookup breaks out of this block, leaving id on the missing view.
    missingId: {
      id = R.id.holder_day_marked;
      View holderDayMarked = ViewBindings.findChildViewById(rootView, id);
      if (holderDayMarked == null) {
        break missingId;
      }

      id = R.id.holder_day_prebooked;
      View holderDayPrebooked = ViewBindings.findChildViewById(rootView, id);
      if (holderDayPrebooked == null) {
        break missingId;
      }

      // Reached only when both marker views were found. A missing car image is reported even if
      // the name and number views are also missing.
      id = R.id.holder_prebooking_day_car;
      ImageView holderPrebookingDayCar = ViewBindings.findChildViewById(rootView, id);
      if (holderPrebookingDayCar == null) {
        break missingId;
      }

      id = R.id.holder_prebooking_day_name;
      TextView holderPrebookingDayName = ViewBindings.findChildViewById(rootView, id);
      if (holderPrebookingDayName == null) {
        break missingId;
      }

      id = R.id.holder_prebooking_day_number;
      TextView holderPrebookingDayNumber = ViewBindings.findChildViewById(rootView, id);
      if (holderPrebookingDayNumber == null) {
        break missingId;
      }

      // The same root object fills both the root field and holderPrebookingDay.
      return new ItemDayPrebookingBinding((LinearLayout) rootView, holderPrebookingDay, holderDayMarked, holderDayPrebooked, holderPrebookingDayCar, holderPrebookingDayName, holderPrebookingDayNumber);
    }
    // Resolves the missing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
