/*
 * Holds typed references to the views of the activity_map_favorite layout so callers can reach
 * them without their own lookups. inflate builds the view tree from the layout and hands its root
 * to bind. bind looks up each required child by id in a fixed order, stops at the first one it
 * cannot find and throws with that id's resource name. The included connectivity alert is wrapped
 * in its own AlertMessageConnectivityBinding. Once built, every field is final and non-null, and
 * getRoot returns the RelativeLayout the lookups started from.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysania.shotl.R;

/**
 * Binding for activity_map_favorite; the map itself is the fragment with id map.
 */
public final class ActivityMapFavoriteBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; typed as RelativeLayout because bind casts the root view
   * to that type before storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View centerView;

  @NonNull
  public final ImageView pinView;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final RelativeLayout layoutAlertNoConnectivity;

  /**
   * Wraps the included connectivity layout; the nested binding gives access to the views inside
   * that include.
   */
  @NonNull
  public final AlertMessageConnectivityBinding includedLayoutConnectivity;

  private ActivityMapFavoriteBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar toolbar, @NonNull View centerView, @NonNull ImageView pinView, @NonNull ProgressBar progressBarLoading, @NonNull TextView txtAddress, @NonNull Button btnAccept, @NonNull RelativeLayout layoutAlertNoConnectivity, @NonNull AlertMessageConnectivityBinding includedLayoutConnectivity) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.centerView = centerView;
    this.pinView = pinView;
    this.progressBarLoading = progressBarLoading;
    this.txtAddress = txtAddress;
    this.btnAccept = btnAccept;
    this.layoutAlertNoConnectivity = layoutAlertNoConnectivity;
    this.includedLayoutConnectivity = includedLayoutConnectivity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller decides where the root goes,
    // for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns the layout's own root rather
    // than parent, which is what bind needs; parent is still passed so the root's layout params
    // are generated for it.
    View root = inflater.inflate(R.layout.activity_map_favorite, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException, so
    // callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapFavoriteBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error path while id still
    // holds the missing view's id; only a complete set of views reaches the return inside the
    // block.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.center_view;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.pin_view;
      ImageView pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      id = R.id.progress_bar_loading;
      ProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = R.id.txt_address;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.btn_accept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.layout_alert_no_connectivity;
      RelativeLayout layoutAlertNoConnectivity = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlertNoConnectivity == null) {
        break missingId;
      }

      id = R.id.included_layout_connectivity;
      // Found as a plain View because only the include's root is needed here; the nested binding
      // handles the views below it.
      View includedLayoutConnectivity = ViewBindings.findChildViewById(rootView, id);
      if (includedLayoutConnectivity == null) {
        break missingId;
      }
      AlertMessageConnectivityBinding binding_includedLayoutConnectivity = AlertMessageConnectivityBinding.bind(includedLayoutConnectivity);

      // The cast assumes the layout's root is a RelativeLayout; a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new ActivityMapFavoriteBinding((RelativeLayout) rootView, toolbar, centerView, pinView, progressBarLoading, txtAddress, btnAccept, layoutAlertNoConnectivity, binding_includedLayoutConnectivity);
    }
    // Reached only through a break, so id is the first required view that was absent;
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
