/*
 * Wraps an inflated item_confirm_prebooking row: its LinearLayout root, an image view and four
 * text views named for date, hour, price and title. inflate creates the row from the layout,
 * optionally adds it to parent, and passes it to bind. bind looks up the five children in a fixed
 * order and returns a binding only when all exist. Otherwise it throws a NullPointerException
 * naming the first missing id.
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
 * Binding for item_confirm_prebooking, one quoted ride.
 */
public final class ItemConfirmPrebookingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView holderImgDelete;

  @NonNull
  public final TextView holderTxtDate;

  @NonNull
  public final TextView holderTxtHour;

  @NonNull
  public final TextView holderTxtPrice;

  @NonNull
  public final TextView holderTxtTitle;

  /**
   * Private; reached only from bind once every child has been found.
   */
  private ItemConfirmPrebookingBinding(@NonNull LinearLayout rootView, @NonNull ImageView holderImgDelete, @NonNull TextView holderTxtDate, @NonNull TextView holderTxtHour, @NonNull TextView holderTxtPrice, @NonNull TextView holderTxtTitle) {
    this.rootView = rootView;
    this.holderImgDelete = holderImgDelete;
    this.holderTxtDate = holderTxtDate;
    this.holderTxtHour = holderTxtHour;
    this.holderTxtPrice = holderTxtPrice;
    this.holderTxtTitle = holderTxtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConfirmPrebookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConfirmPrebookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here lets parent provide layout params without attaching. Attaching
    // happens in the next step.
    View root = inflater.inflate(R.layout.item_confirm_prebooking, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConfirmPrebookingBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves the block with id set to the view that could not be found.
    missingId: {
      id = R.id.holder_img_delete;
      ImageView holderImgDelete = ViewBindings.findChildViewById(rootView, id);
      if (holderImgDelete == null) {
        break missingId;
      }

      // Each lookup runs only if the ones before it succeeded.
      id = R.id.holder_txt_date;
      TextView holderTxtDate = ViewBindings.findChildViewById(rootView, id);
      if (holderTxtDate == null) {
        break missingId;
      }

      id = R.id.holder_txt_hour;
      TextView holderTxtHour = ViewBindings.findChildViewById(rootView, id);
      if (holderTxtHour == null) {
        break missingId;
      }

      // Example: if both holder_txt_price and holder_txt_title are missing, id is holder_txt_price
      // at the break, and only that name is reported.
      id = R.id.holder_txt_price;
      TextView holderTxtPrice = ViewBindings.findChildViewById(rootView, id);
      if (holderTxtPrice == null) {
        break missingId;
      }

      id = R.id.holder_txt_title;
      TextView holderTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (holderTxtTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout.
      return new ItemConfirmPrebookingBinding((LinearLayout) rootView, holderImgDelete, holderTxtDate, holderTxtHour, holderTxtPrice, holderTxtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message combines a fixed prefix with the missing view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
