/*
 * Binds popup_change_payment_method: two buttons and a close image under a LinearLayout root. Both
 * inflate overloads feed the inflated root to bind, which resolves the three views in declaration
 * order and stops at the first absent one. Callers therefore get either a complete binding or a
 * NullPointerException.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sysania.shotl.R;

/**
 * Binding for popup_change_payment_method.
 */
public final class PopupChangePaymentMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChangePaymentMethod;

  @NonNull
  public final Button btnPayLater;

  @NonNull
  public final ImageView closePopup;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private PopupChangePaymentMethodBinding(@NonNull LinearLayout rootView, @NonNull Button btnChangePaymentMethod, @NonNull Button btnPayLater, @NonNull ImageView closePopup) {
    this.rootView = rootView;
    this.btnChangePaymentMethod = btnChangePaymentMethod;
    this.btnPayLater = btnPayLater;
    this.closePopup = closePopup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupChangePaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupChangePaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the popup's own root as the value handed to bind.
    View root = inflater.inflate(R.layout.popup_change_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupChangePaymentMethodBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_change_payment_method, btn_pay_later, then close_popup. If only close_popup
    // is absent, the first two succeed and id ends as R.id.close_popup.
    missingId: {
      id = R.id.btn_change_payment_method;
      Button btnChangePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePaymentMethod == null) {
        break missingId;
      }
      id = R.id.btn_pay_later;
      Button btnPayLater = ViewBindings.findChildViewById(rootView, id);
      if (btnPayLater == null) {
        break missingId;
      }
      id = R.id.close_popup;
      ImageView closePopup = ViewBindings.findChildViewById(rootView, id);
      if (closePopup == null) {
        break missingId;
      }

      return new PopupChangePaymentMethodBinding((LinearLayout) rootView, btnChangePaymentMethod, btnPayLater, closePopup);
    }
    // The Resources come from the root view, so the name is resolved against the resources of the
    // context that inflated it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
