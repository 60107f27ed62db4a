/*
 * Binds the two buttons of popup_cancel_all_schedule_rides under a LinearLayout root. inflate
 * builds the tree and passes it to bind, which resolves both buttons or throws an exception naming
 * the absent one.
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
 * Binding for popup_cancel_all_schedule_rides, which asks before the booking is abandoned.
 */
public final class PopupCancelAllScheduleRidesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnYes;

  private PopupCancelAllScheduleRidesBinding(@NonNull LinearLayout rootView, @NonNull Button btnNo, @NonNull Button btnYes) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCancelAllScheduleRidesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCancelAllScheduleRidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Nothing is attached at inflate time, so the return is the inflated root. When attachToParent
    // is true, addView is called on parent, which must then not be null.
    View root = inflater.inflate(R.layout.popup_cancel_all_schedule_rides, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCancelAllScheduleRidesBinding bind(@NonNull View rootView) {
    int id;
    // Here btn_no is looked up first, unlike in PopupAreYouSureDeleteFavoriteBinding, so with both
    // buttons missing the message names btn_no.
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

      // Both buttons were found; the root cast runs last and needs a LinearLayout root.
      return new PopupCancelAllScheduleRidesBinding((LinearLayout) rootView, btnNo, btnYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
