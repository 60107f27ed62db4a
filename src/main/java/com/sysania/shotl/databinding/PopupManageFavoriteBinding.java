/*
 * Binds the popup that offers to edit, delete or cancel on a favourite to its three buttons. Both
 * inflate overloads inflate popup_manage_favorite and always pass the new tree to bind. bind looks
 * up each button by ID and wraps them, with the root, in a holder whose fields never change.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysania.shotl.R;

/**
 * Binding for popup_manage_favorite: edit or delete a favourite.
 */
public final class PopupManageFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnCancel;

  private PopupManageFavoriteBinding(@NonNull LinearLayout rootView, @NonNull Button btnEdit, @NonNull Button btnDelete, @NonNull Button btnCancel) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.btnDelete = btnDelete;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupManageFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupManageFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when a parent is given, so the parent only supplies
    // layout parameters. Attaching is done by hand on the next lines, so it happens exactly once.
    View root = inflater.inflate(R.layout.popup_manage_favorite, parent, false);
    // When attachToParent is true, parent must not be null or addView throws; the one-argument
    // inflate avoids this by passing null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupManageFavoriteBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. A break then leaves the ID of the first
    // missing view, checked in the order edit, delete, cancel, for the error below.
    missingId: {
      id = R.id.btn_edit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root throws
      // ClassCastException here.
      return new PopupManageFavoriteBinding((LinearLayout) rootView, btnEdit, btnDelete, btnCancel);
    }
    // A missing view is reported as a NullPointerException carrying the full resource name of its
    // ID, not just the bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
