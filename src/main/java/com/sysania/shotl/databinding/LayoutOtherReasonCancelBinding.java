/*
 * Gives typed access to the send button and the text field of the cancel form, under a
 * LinearLayout root. inflate inflates without attaching, adds the view to the parent only when
 * asked, then calls bind. bind finds both children by id and throws NullPointerException naming
 * the first one missing.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysania.shotl.R;

/**
 * Binding for layout_other_reason_cancel, the free text of another reason for cancelling.
 */
public final class LayoutOtherReasonCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSendResponse;

  @NonNull
  public final EditText etOtherReason;

  private LayoutOtherReasonCancelBinding(@NonNull LinearLayout rootView, @NonNull Button btnSendResponse, @NonNull EditText etOtherReason) {
    this.rootView = rootView;
    this.btnSendResponse = btnSendResponse;
    this.etOtherReason = etOtherReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOtherReasonCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOtherReasonCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_other_reason_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOtherReasonCancelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is looked up before the text field, so if both are absent the message names
      // btn_send_response.
      id = R.id.btn_send_response;
      Button btnSendResponse = ViewBindings.findChildViewById(rootView, id);
      if (btnSendResponse == null) {
        break missingId;
      }

      id = R.id.et_other_reason;
      EditText etOtherReason = ViewBindings.findChildViewById(rootView, id);
      if (etOtherReason == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type.
      return new LayoutOtherReasonCancelBinding((LinearLayout) rootView, btnSendResponse, etOtherReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
