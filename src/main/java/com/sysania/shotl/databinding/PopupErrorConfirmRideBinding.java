/*
 * Binds popup_error_confirm_ride: an accept button plus title and subtitle TextViews under a
 * LinearLayout root. inflate produces the tree, and bind resolves the three views in order,
 * throwing a NullPointerException that names the first one it cannot find.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysania.shotl.R;

/**
 * Binding for popup_error_confirm_ride, the popup of a failed or expired ride-now offer.
 */
public final class PopupErrorConfirmRideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Named after the camel-case id btnAccept, while its sibling views use underscored ids such as
   * txt_title.
   */
  @NonNull
  public final Button btnAccept;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  private PopupErrorConfirmRideBinding(@NonNull LinearLayout rootView, @NonNull Button btnAccept, @NonNull TextView txtSubtitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupErrorConfirmRideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupErrorConfirmRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the return is the inflated root. If attachment is
    // requested, it happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_error_confirm_ride, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupErrorConfirmRideBinding bind(@NonNull View rootView) {
    int id;
    // The order is btnAccept, txt_subtitle, txt_title, so a layout lacking both text views fails
    // on txt_subtitle.
    missingId: {
      id = R.id.btnAccept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.txt_subtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // All three views were found, so the LinearLayout cast of the root is the last point that
      // can fail.
      return new PopupErrorConfirmRideBinding((LinearLayout) rootView, btnAccept, txtSubtitle, txtTitle);
    }
    // The id is turned into its resource name only on failure, so a successful bind never reads
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
