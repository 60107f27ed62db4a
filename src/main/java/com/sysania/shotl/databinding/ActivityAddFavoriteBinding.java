/*
 * Binds the views of the activity_add_favorite layout. inflate creates the view tree from that
 * layout and hands its root to bind. bind looks up the toolbar, the layout_select_favorite_on_map
 * row and the rv_places list by id and keeps them in final fields beside the root. The constructor
 * is reached only through bind, so a binding exists only once all three views were found.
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
 * Binding for activity_add_favorite.
 */
public final class ActivityAddFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout layoutSelectFavoriteOnMap;

  @NonNull
  public final RecyclerView rvPlaces;

  private ActivityAddFavoriteBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull LinearLayout layoutSelectFavoriteOnMap, @NonNull RecyclerView rvPlaces) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.layoutSelectFavoriteOnMap = layoutSelectFavoriteOnMap;
    this.rvPlaces = rvPlaces;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated unattached and added to the parent afterwards, so bind always receives
   * the layout's own root. With attachToParent true and a null parent, addView fails with a
   * NullPointerException.
   */
  @NonNull
  public static ActivityAddFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFavoriteBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view, and the code after the block reports that name in the exception.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.layout_select_favorite_on_map;
      LinearLayout layoutSelectFavoriteOnMap = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectFavoriteOnMap == null) {
        break missingId;
      }

      id = R.id.rv_places;
      RecyclerView rvPlaces = ViewBindings.findChildViewById(rootView, id);
      if (rvPlaces == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a rootView of any other type throws
      // ClassCastException here.
      return new ActivityAddFavoriteBinding((LinearLayout) rootView, toolbar, layoutSelectFavoriteOnMap, rvPlaces);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
