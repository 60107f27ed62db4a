/*
 * Holds typed references to the views of an inflated layout_prebooking_not_available tree: its
 * LinearLayout root and one TextView. Both inflate overloads end in bind, which looks the text
 * view up once, so callers need no later findViewById.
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
 * Binding for layout_prebooking_not_available, the message shown when a day has no hours.
 */
public final class LayoutPrebookingNotAvailableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind casts the root once and passes it for both.
   */
  @NonNull
  public final LinearLayout layoutPrebookingNotAvailable;

  @NonNull
  public final TextView txtPrebookingNotAvailable;

  private LayoutPrebookingNotAvailableBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutPrebookingNotAvailable, @NonNull TextView txtPrebookingNotAvailable) {
    this.rootView = rootView;
    this.layoutPrebookingNotAvailable = layoutPrebookingNotAvailable;
    this.txtPrebookingNotAvailable = txtPrebookingNotAvailable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrebookingNotAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the view itself, so the return is the inflated root
   * rather than the parent. When attachToParent is true it calls parent.addView, so parent must
   * then be non-null.
   */
  @NonNull
  public static LayoutPrebookingNotAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_prebooking_not_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrebookingNotAvailableBinding bind(@NonNull View rootView) {
    // The cast happens before the lookup, so a root of another type throws ClassCastException
    // rather than the missing-view message.
    LinearLayout layoutPrebookingNotAvailable = (LinearLayout) rootView;
    int id;
    missingId: {
      id = R.id.txt_prebooking_not_available;
      TextView txtPrebookingNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (txtPrebookingNotAvailable == null) {
        break missingId;
      }

      return new LayoutPrebookingNotAvailableBinding((LinearLayout) rootView, layoutPrebookingNotAvailable, txtPrebookingNotAvailable);
    }
    // Reached only by the break. Here id still names the lookup that failed, so a missing
    // txt_prebooking_not_available yields that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
