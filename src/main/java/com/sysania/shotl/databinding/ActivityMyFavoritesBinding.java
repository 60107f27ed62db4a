/*
 * Gives typed access to the toolbar, the list and the included progress indicator of the
 * activity_my_favorites layout. inflate creates the views and passes the root to bind. bind finds
 * each required child by id and throws with the resource name of the first one that is missing.
 * The included progress layout is wrapped in a LayoutProgressCircleBinding as soon as it is found,
 * before the list is looked up.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysania.shotl.R;

/**
 * Binding for activity_my_favorites.
 */
public final class ActivityMyFavoritesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LayoutProgressCircleBinding includedProgressBar;

  @NonNull
  public final RecyclerView rvPlaces;

  private ActivityMyFavoritesBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull LayoutProgressCircleBinding includedProgressBar, @NonNull RecyclerView rvPlaces) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.includedProgressBar = includedProgressBar;
    this.rvPlaces = rvPlaces;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies its layout params to the root while still
    // returning the root itself, which bind requires; the attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_my_favorites, parent, false);
    // When attachToParent is true, a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyFavoritesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.included_progress_bar;
      // The include is found through its include-site id and only then bound, so a missing include
      // reports included_progress_bar rather than an id from inside it.
      View includedProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (includedProgressBar == null) {
        break missingId;
      }
      LayoutProgressCircleBinding binding_includedProgressBar = LayoutProgressCircleBinding.bind(includedProgressBar);

      id = R.id.rv_places;
      RecyclerView rvPlaces = ViewBindings.findChildViewById(rootView, id);
      if (rvPlaces == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; any other root type throws
      // ClassCastException.
      return new ActivityMyFavoritesBinding((LinearLayout) rootView, toolbar, binding_includedProgressBar, rvPlaces);
    }
    // id still holds the lookup that broke out of the block; for example, a layout without
    // rv_places fails here after the toolbar and the progress include were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
