/*
 * Binds the ride_error_dialog_fragment layout: a CardView root holding an accept Button, a
 * ShapeableImageView and two TextViews for description and route name. inflate creates the view
 * tree, attaches it if asked, and always passes it through bind. bind resolves the four children
 * by id in a fixed order. It either returns a complete binding or throws, naming the first child
 * it could not find.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysania.shotl.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class RideErrorDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final ShapeableImageView ivRideColor;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvRouteName;

  private RideErrorDialogFragmentBinding(@NonNull CardView rootView, @NonNull Button btnAccept,
      @NonNull ShapeableImageView ivRideColor, @NonNull TextView tvDescription,
      @NonNull TextView tvRouteName) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.ivRideColor = ivRideColor;
    this.tvDescription = tvDescription;
    this.tvRouteName = tvRouteName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RideErrorDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideErrorDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.ride_error_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideErrorDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order btnAccept, ivRideColor, tvDescription, tvRouteName, and id is
      // overwritten before each one. If the first two are found but tvDescription is not, the
      // break leaves id equal to R.id.tvDescription and the exception names it; tvRouteName is
      // never checked.
      id = R.id.btnAccept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.ivRideColor;
      ShapeableImageView ivRideColor = ViewBindings.findChildViewById(rootView, id);
      if (ivRideColor == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvRouteName;
      TextView tvRouteName = ViewBindings.findChildViewById(rootView, id);
      if (tvRouteName == null) {
        break missingId;
      }

      // The root must be a CardView; any other type throws ClassCastException.
      return new RideErrorDialogFragmentBinding((CardView) rootView, btnAccept, ivRideColor,
          tvDescription, tvRouteName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
