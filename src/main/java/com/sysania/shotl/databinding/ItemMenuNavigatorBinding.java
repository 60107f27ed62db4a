/*
 * Wraps one inflated drawer-menu row and keeps its root LinearLayout, icon ImageView and label
 * TextView as fields. Callers either inflate the layout through inflate, which then passes the new
 * view to bind, or pass an existing row view straight to bind. bind looks up both children by id
 * and throws a NullPointerException naming the first one absent, so every field is non-null once a
 * binding exists.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysania.shotl.R;

/**
 * Binding for item_menu_navigator, one row of the drawer menu.
 */
public final class ItemMenuNavigatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutMenuItem;

  @NonNull
  public final ImageView imgMenuItem;

  @NonNull
  public final TextView txtMenuItem;

  /**
   * Private, so instances come only from bind; rootView and layoutMenuItem always receive the same
   * view.
   */
  private ItemMenuNavigatorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutMenuItem, @NonNull ImageView imgMenuItem, @NonNull TextView txtMenuItem) {
    this.rootView = rootView;
    this.layoutMenuItem = layoutMenuItem;
    this.imgMenuItem = imgMenuItem;
    this.txtMenuItem = txtMenuItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuNavigatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuNavigatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params, then adds the
    // row by hand below; a true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_menu_navigator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuNavigatorBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so when a break leaves this block the message below
    // names the exact view that was not found.
    missingId: {
      id = R.id.img_menu_item;
      ImageView imgMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (imgMenuItem == null) {
        break missingId;
      }

      id = R.id.txt_menu_item;
      TextView txtMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (txtMenuItem == null) {
        break missingId;
      }

      // The row root is itself the menu item layout, so it fills both fields; a root that is not a
      // LinearLayout throws ClassCastException here.
      return new ItemMenuNavigatorBinding((LinearLayout) rootView, (LinearLayout) rootView, imgMenuItem, txtMenuItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
