/*
 * Binds the five views of popup_break_down under a LinearLayout root: a button, a close image, a
 * RecyclerView and two TextViews. Inflation always ends in bind, which resolves each view by id in
 * a fixed order and fails on the first one that is absent. A returned binding therefore never has
 * a null field.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sysania.shotl.R;

/**
 * Binding for popup_break_down.
 */
public final class PopupBreakDownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name follows the resource id BtnOk exactly, capital letter included.
   */
  @NonNull
  public final Button BtnOk;

  @NonNull
  public final ImageView closePopup;

  @NonNull
  public final RecyclerView rvPassengerBreakdown;

  @NonNull
  public final TextView txtPriceAmountCurrency;

  @NonNull
  public final TextView txtZones;

  private PopupBreakDownBinding(@NonNull LinearLayout rootView, @NonNull Button BtnOk, @NonNull ImageView closePopup, @NonNull RecyclerView rvPassengerBreakdown, @NonNull TextView txtPriceAmountCurrency, @NonNull TextView txtZones) {
    this.rootView = rootView;
    this.BtnOk = BtnOk;
    this.closePopup = closePopup;
    this.rvPassengerBreakdown = rvPassengerBreakdown;
    this.txtPriceAmountCurrency = txtPriceAmountCurrency;
    this.txtZones = txtZones;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBreakDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBreakDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value. The parent, when given, only
    // supplies layout params until the addView below.
    View root = inflater.inflate(R.layout.popup_break_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBreakDownBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block, and id keeps that lookup's id because the later
    // assignments never run.
    missingId: {
      id = R.id.BtnOk;
      Button BtnOk = ViewBindings.findChildViewById(rootView, id);
      if (BtnOk == null) {
        break missingId;
      }
      id = R.id.close_popup;
      ImageView closePopup = ViewBindings.findChildViewById(rootView, id);
      if (closePopup == null) {
        break missingId;
      }
      // Only checks that a RecyclerView exists; nothing in this class sets its adapter or layout
      // manager.
      id = R.id.rv_passenger_breakdown;
      RecyclerView rvPassengerBreakdown = ViewBindings.findChildViewById(rootView, id);
      if (rvPassengerBreakdown == null) {
        break missingId;
      }
      id = R.id.txt_price_amount_currency;
      TextView txtPriceAmountCurrency = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceAmountCurrency == null) {
        break missingId;
      }
      id = R.id.txt_zones;
      TextView txtZones = ViewBindings.findChildViewById(rootView, id);
      if (txtZones == null) {
        break missingId;
      }

      // The root cast runs only after all five views were found; a root of any other type throws
      // ClassCastException here.
      return new PopupBreakDownBinding((LinearLayout) rootView, BtnOk, closePopup, rvPassengerBreakdown, txtPriceAmountCurrency, txtZones);
    }
    // For example, if close_popup is missing, BtnOk was found and id is R.id.close_popup, so the
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
