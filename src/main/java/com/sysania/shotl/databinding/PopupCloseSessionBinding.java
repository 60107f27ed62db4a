/*
 * Binds popup_close_session: yes and no buttons plus the nameUser text view, all under a
 * LinearLayout root. inflate and bind share one path, with bind doing the id lookups and throwing
 * when a view is missing.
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
 * Binding for popup_close_session.
 */
public final class PopupCloseSessionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnYes;

  /**
   * Only a reference; nothing in this class writes its text.
   */
  @NonNull
  public final TextView nameUser;

  private PopupCloseSessionBinding(@NonNull LinearLayout rootView, @NonNull Button btnNo, @NonNull Button btnYes, @NonNull TextView nameUser) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.nameUser = nameUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCloseSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCloseSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only supplies layout params; attaching is done by addView below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.popup_close_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCloseSessionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_no, btn_yes, then name_user, and the block's break skips the constructor
    // call once one is not found.
    missingId: {
      id = R.id.btn_no;
      Button btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }
      id = R.id.btn_yes;
      Button btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }
      id = R.id.name_user;
      TextView nameUser = ViewBindings.findChildViewById(rootView, id);
      if (nameUser == null) {
        break missingId;
      }

      return new PopupCloseSessionBinding((LinearLayout) rootView, btnNo, btnYes, nameUser);
    }
    // For example, a layout without name_user gets as far as the third lookup and throws with
    // name_user's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
