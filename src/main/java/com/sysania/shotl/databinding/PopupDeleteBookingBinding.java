/*
 * Binds popup_delete_booking: yes and no buttons and a prompt TextView under a LinearLayout root.
 * Callers either inflate, which ends in bind, or bind an existing view. bind checks every view in
 * turn, so no field of a returned binding is null.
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
 * Binding for popup_delete_booking.
 */
public final class PopupDeleteBookingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnYes;

  /**
   * Holds the prompt text view; nothing in this class writes its text.
   */
  @NonNull
  public final TextView txtAreYouSureCancelPrebooking;

  private PopupDeleteBookingBinding(@NonNull LinearLayout rootView, @NonNull Button btnNo, @NonNull Button btnYes, @NonNull TextView txtAreYouSureCancelPrebooking) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.txtAreYouSureCancelPrebooking = txtAreYouSureCancelPrebooking;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDeleteBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDeleteBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the return value is this layout's root. If attachToParent
    // is true it is attached afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_delete_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDeleteBookingBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block stands in for nested ifs: any failed lookup breaks to the throw with id left
    // at that lookup.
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
      id = R.id.txt_are_you_sure_cancel_prebooking;
      TextView txtAreYouSureCancelPrebooking = ViewBindings.findChildViewById(rootView, id);
      if (txtAreYouSureCancelPrebooking == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a LinearLayout fails
      // with ClassCastException at this point.
      return new PopupDeleteBookingBinding((LinearLayout) rootView, btnNo, btnYes, txtAreYouSureCancelPrebooking);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
