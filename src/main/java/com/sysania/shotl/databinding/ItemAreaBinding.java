/*
 * Wraps an inflated item_area row, whose root LinearLayout is also exposed as holderAreaLayout,
 * together with its area name text view. inflate builds the row and then binds it, and bind throws
 * when the text view is missing from the layout.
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
 * Binding for item_area, one row of the "go to area" popup.
 */
public final class ItemAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout holderAreaLayout;

  @NonNull
  public final TextView txtAreaName;

  /**
   * Private; instances come only from bind, which has already checked every view.
   */
  private ItemAreaBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout holderAreaLayout, @NonNull TextView txtAreaName) {
    this.rootView = rootView;
    this.holderAreaLayout = holderAreaLayout;
    this.txtAreaName = txtAreaName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that parent supplies layout params only. Attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.item_area, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView is called on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAreaBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id still holding the id of that view.
    missingId: {
      id = R.id.txt_area_name;
      TextView txtAreaName = ViewBindings.findChildViewById(rootView, id);
      if (txtAreaName == null) {
        break missingId;
      }

      // The same root is passed twice, because holderAreaLayout is the row's root itself.
      return new ItemAreaBinding((LinearLayout) rootView, (LinearLayout) rootView, txtAreaName);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
