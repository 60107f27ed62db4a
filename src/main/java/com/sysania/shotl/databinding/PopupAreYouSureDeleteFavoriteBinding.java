/*
 * Binds btnYes and btnNo in popup_are_you_sure_delete_favorite, a layout with a LinearLayout root,
 * so callers can set click listeners without searching the tree. inflate produces the view and
 * hands it to bind, which resolves both buttons or throws.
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
 * Binding for popup_are_you_sure_delete_favorite.
 */
public final class PopupAreYouSureDeleteFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final Button btnNo;

  private PopupAreYouSureDeleteFavoriteBinding(@NonNull LinearLayout rootView, @NonNull Button btnYes, @NonNull Button btnNo) {
    this.rootView = rootView;
    this.btnYes = btnYes;
    this.btnNo = btnNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAreYouSureDeleteFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAreYouSureDeleteFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout parameters. Attaching is done below when attachToParent
    // is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_are_you_sure_delete_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAreYouSureDeleteFavoriteBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_yes, then btn_no, and the first one missing stops the search: if both are
    // absent, the message names btn_yes.
    missingId: {
      id = R.id.btn_yes;
      Button btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.btn_no;
      Button btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      return new PopupAreYouSureDeleteFavoriteBinding((LinearLayout) rootView, btnYes, btnNo);
    }
    // getResourceName gives the package:type/entry form, so the exception text ends with something
    // like id/btn_no.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
