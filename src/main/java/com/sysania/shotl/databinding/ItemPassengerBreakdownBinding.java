/*
 * Gives typed access to the count, passenger-type and amount texts of one breakdown row, whose
 * root is a LinearLayout. A caller either uses inflate, which inflates the layout and then calls
 * bind, or calls bind on a view inflated elsewhere. bind looks up each child by id and builds the
 * binding only when all three exist. Otherwise it throws NullPointerException naming the first id
 * it could not find. The binding holds no state beyond its final view references.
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
 * Binding for item_passenger_breakdown.
 */
public final class ItemPassengerBreakdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtPassengerAmount;

  @NonNull
  public final TextView txtPassengerType;

  private ItemPassengerBreakdownBinding(@NonNull LinearLayout rootView, @NonNull TextView txtCount, @NonNull TextView txtPassengerAmount, @NonNull TextView txtPassengerType) {
    this.rootView = rootView;
    this.txtCount = txtCount;
    this.txtPassengerAmount = txtPassengerAmount;
    this.txtPassengerType = txtPassengerType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPassengerBreakdownBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPassengerBreakdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is left to addView below, only when asked.
    // Because addView is called on the parent, attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_passenger_breakdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPassengerBreakdownBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still names the view that came back null.
    // Lookups run txt_count, txt_passenger_amount, txt_passenger_type; the first missing one is
    // reported.
    missingId: {
      id = R.id.txt_count;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }
      id = R.id.txt_passenger_amount;
      TextView txtPassengerAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtPassengerAmount == null) {
        break missingId;
      }
      id = R.id.txt_passenger_type;
      TextView txtPassengerType = ViewBindings.findChildViewById(rootView, id);
      if (txtPassengerType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ItemPassengerBreakdownBinding((LinearLayout) rootView, txtCount, txtPassengerAmount, txtPassengerType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
