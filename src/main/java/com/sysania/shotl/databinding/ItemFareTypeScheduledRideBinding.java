/*
 * Wraps an inflated item_fare_type_scheduled_ride row: its LinearLayout root plus the count and
 * passenger-type text views. inflate builds the row, adds it to parent only on request, and
 * delegates to bind. bind finds both text views or throws a NullPointerException naming the first
 * missing id.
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
 * Binding for item_fare_type_scheduled_ride, one fare type and its passenger count.
 */
public final class ItemFareTypeScheduledRideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtPassengerType;

  /**
   * Private; instances come only from bind after both lookups succeed.
   */
  private ItemFareTypeScheduledRideBinding(@NonNull LinearLayout rootView, @NonNull TextView txtCount, @NonNull TextView txtPassengerType) {
    this.rootView = rootView;
    this.txtCount = txtCount;
    this.txtPassengerType = txtPassengerType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFareTypeScheduledRideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFareTypeScheduledRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but never attached here. Attaching is the next step's
    // job.
    View root = inflater.inflate(R.layout.item_fare_type_scheduled_ride, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFareTypeScheduledRideBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the code after this block with id still set to the view that was
    // not found.
    missingId: {
      id = R.id.txt_count;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      // Runs only if txt_count was found. Example: with both views missing, the message names
      // txt_count.
      id = R.id.txt_passenger_type;
      TextView txtPassengerType = ViewBindings.findChildViewById(rootView, id);
      if (txtPassengerType == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new ItemFareTypeScheduledRideBinding((LinearLayout) rootView, txtCount, txtPassengerType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported by its resource name rather than its numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
