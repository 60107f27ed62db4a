/*
 * Binds the pay_on_board_alert_dialog layout: a LinearLayout root holding an accept Button and an
 * alert TextView. inflate creates the view and passes it to bind. bind looks up both children by
 * id and either returns a complete binding or throws with the missing view's resource name, so no
 * half-filled binding is ever returned.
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

public final class PayOnBoardAlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final TextView txtPayOnBoardAlert;

  private PayOnBoardAlertDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnAccept,
      @NonNull TextView txtPayOnBoardAlert) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.txtPayOnBoardAlert = txtPayOnBoardAlert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayOnBoardAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayOnBoardAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pay_on_board_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayOnBoardAlertDialogBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was not found. For
    // example, with btnAccept present but txt_pay_on_board_alert absent, the message ends in the
    // second id's resource name.
    int id;
    missingId: {
      id = R.id.btnAccept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.txt_pay_on_board_alert;
      TextView txtPayOnBoardAlert = ViewBindings.findChildViewById(rootView, id);
      if (txtPayOnBoardAlert == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new PayOnBoardAlertDialogBinding((LinearLayout) rootView, btnAccept,
          txtPayOnBoardAlert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
