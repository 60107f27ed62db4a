/*
 * Wraps the summary-favorite layout in a view binding. inflate builds the view tree and bind looks
 * up each required child by id, in a fixed order, before building the binding. The first id that
 * cannot be found ends the lookup and raises a NullPointerException carrying that id's resource
 * name, so every field of a built binding is non-null. The included progress bar is itself wrapped
 * through LayoutProgressCircleBinding.bind.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysania.shotl.R;

/**
 * Binding for activity_summary_favorite; the map itself is the fragment with id map.
 */
public final class ActivitySummaryFavoriteBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; the cast in bind requires the layout's root to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final EditText etFavName;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final LayoutProgressCircleBinding includedProgressBar;

  private ActivitySummaryFavoriteBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView txtAddress, @NonNull EditText etFavName, @NonNull Button btnSave, @NonNull LayoutProgressCircleBinding includedProgressBar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.txtAddress = txtAddress;
    this.etFavName = etFavName;
    this.btnSave = btnSave;
    this.includedProgressBar = includedProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySummaryFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySummaryFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand below, so parent must be non-null whenever
    // attachToParent is true or addView throws.
    View root = inflater.inflate(R.layout.activity_summary_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySummaryFavoriteBinding bind(@NonNull View rootView) {
    // id always holds the id being searched, so after a break it names the first missing view; for
    // example, a missing et_fav_name stops the search before btn_save and the message names
    // et_fav_name.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_address;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.et_fav_name;
      EditText etFavName = ViewBindings.findChildViewById(rootView, id);
      if (etFavName == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.included_progress_bar;
      View includedProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (includedProgressBar == null) {
        break missingId;
      }
      // Only reached after the included view was found, so this always wraps a non-null view.
      LayoutProgressCircleBinding binding_includedProgressBar = LayoutProgressCircleBinding.bind(includedProgressBar);

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ActivitySummaryFavoriteBinding((LinearLayout) rootView, toolbar, txtAddress, etFavName, btnSave, binding_includedProgressBar);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
