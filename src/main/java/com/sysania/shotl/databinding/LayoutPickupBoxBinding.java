/*
 * Gives typed access to the single address text of the pickup box, inside a LinearLayout root.
 * inflate inflates without attaching, adds the view to the parent by addView only if asked, then
 * calls bind. bind finds the text by id or throws NullPointerException naming it.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysania.shotl.R;

/**
 * Binding for layout_pickup_box: the address under the map pin, which opens the address search.
 */
public final class LayoutPickupBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtSearchAddr;

  private LayoutPickupBoxBinding(@NonNull LinearLayout rootView, @NonNull TextView txtSearchAddr) {
    this.rootView = rootView;
    this.txtSearchAddr = txtSearchAddr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPickupBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means no parent layout parameters and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPickupBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_pickup_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPickupBoxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, a failure always names txt_search_addr.
      id = R.id.txt_search_addr;
      TextView txtSearchAddr = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchAddr == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new LayoutPickupBoxBinding((LinearLayout) rootView, txtSearchAddr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
