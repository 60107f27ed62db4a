/*
 * Wraps the translucent overlay layout, a central image and three text views, in a view binding.
 * inflate creates the tree and hands it to bind. bind looks up each child by id in order and
 * throws a NullPointerException naming the first id it cannot find, so a built binding never has a
 * null field.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysania.shotl.R;

/**
 * Binding for activity_translucent, the full-screen overlay of a booked or cancelled ride.
 */
public final class ActivityTranslucentBinding implements ViewBinding {
  /**
   * The cast in bind requires the layout root to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCentral;

  @NonNull
  public final TextView txtSubtitle1;

  @NonNull
  public final TextView txtSubtitle2;

  @NonNull
  public final TextView txtTitle;

  private ActivityTranslucentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgCentral, @NonNull TextView txtSubtitle1, @NonNull TextView txtSubtitle2, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgCentral = imgCentral;
    this.txtSubtitle1 = txtSubtitle1;
    this.txtSubtitle2 = txtSubtitle2;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTranslucentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and not attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranslucentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view afterwards, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_translucent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTranslucentBinding bind(@NonNull View rootView) {
    // Holds the id currently sought, so after a break it identifies the missing view; if
    // txt_subtitle2 is absent, txt_title is never searched and the message names txt_subtitle2.
    int id;
    missingId: {
      id = R.id.img_central;
      ImageView imgCentral = ViewBindings.findChildViewById(rootView, id);
      if (imgCentral == null) {
        break missingId;
      }

      id = R.id.txt_subtitle1;
      TextView txtSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle1 == null) {
        break missingId;
      }

      id = R.id.txt_subtitle2;
      TextView txtSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle2 == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // All four views were found; the cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new ActivityTranslucentBinding((RelativeLayout) rootView, imgCentral, txtSubtitle1, txtSubtitle2, txtTitle);
    }
    // Turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
