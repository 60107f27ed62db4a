/*
 * Binds popup_config_environment: two buttons under a LinearLayout root plus an included layout
 * whose views are bound by a nested LayoutEnvironmentBinding. bind resolves the buttons, finds the
 * include by its id and hands that view to LayoutEnvironmentBinding.bind, so the nested binding
 * exists before the outer one is built.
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
 * Binding for popup_config_environment: the environment choice (an included layout) with its
 * confirm and cancel buttons.
 */
public final class PopupConfigEnvironmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  /**
   * Nested binding for the included layout; its views are reached through it, not through fields
   * of this class.
   */
  @NonNull
  public final LayoutEnvironmentBinding includedLayoutEnvironment;

  private PopupConfigEnvironmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull LayoutEnvironmentBinding includedLayoutEnvironment) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.includedLayoutEnvironment = includedLayoutEnvironment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupConfigEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupConfigEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the popup's root, not the parent, is returned and passed to
    // bind.
    View root = inflater.inflate(R.layout.popup_config_environment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupConfigEnvironmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The include's id replaces the id of the included layout's root.
      id = R.id.included_layout_environment;
      // Typed as plain View; the nested bind below decides what it needs from it.
      View includedLayoutEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (includedLayoutEnvironment == null) {
        break missingId;
      }
      // Runs only after all three ids were found. Any failure inside the nested bind comes from
      // LayoutEnvironmentBinding, not from the missingId block here.
      LayoutEnvironmentBinding binding_includedLayoutEnvironment = LayoutEnvironmentBinding.bind(includedLayoutEnvironment);

      return new PopupConfigEnvironmentBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          binding_includedLayoutEnvironment);
    }
    // With the include missing, id is R.id.included_layout_environment and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
