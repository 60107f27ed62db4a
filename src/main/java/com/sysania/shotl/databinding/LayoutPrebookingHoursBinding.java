/*
 * Gives typed access to the hour NumberPicker and its container, rooted in a LinearLayout. The
 * root itself is also exposed as layoutPrebookingHours, so that field and rootView are the same
 * object. inflate inflates without attaching and calls bind. bind looks up the container and the
 * picker by id and throws NullPointerException naming the first one absent.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sysania.shotl.R;

/**
 * Binding for layout_prebooking_hours, the hours of the chosen day.
 */
public final class LayoutPrebookingHoursBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView and as getRoot(); it comes from a cast, not a lookup.
   */
  @NonNull
  public final LinearLayout layoutPrebookingHours;

  @NonNull
  public final LinearLayout linearNumberPicker;

  @NonNull
  public final NumberPicker numberPicker;

  private LayoutPrebookingHoursBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutPrebookingHours, @NonNull LinearLayout linearNumberPicker, @NonNull NumberPicker numberPicker) {
    this.rootView = rootView;
    this.layoutPrebookingHours = layoutPrebookingHours;
    this.linearNumberPicker = linearNumberPicker;
    this.numberPicker = numberPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrebookingHoursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrebookingHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through addView below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_prebooking_hours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrebookingHoursBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException even when both children exist.
    LinearLayout layoutPrebookingHours = (LinearLayout) rootView;
    int id;
    missingId: {
      // The container is checked before the picker, so if both are absent the message names
      // linear_number_picker.
      id = R.id.linear_number_picker;
      LinearLayout linearNumberPicker = ViewBindings.findChildViewById(rootView, id);
      if (linearNumberPicker == null) {
        break missingId;
      }

      id = R.id.number_picker;
      NumberPicker numberPicker = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so the first two arguments are the same
      // view.
      return new LayoutPrebookingHoursBinding((LinearLayout) rootView, layoutPrebookingHours, linearNumberPicker, numberPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
