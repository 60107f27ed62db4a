/*
 * Binds popup_show_message, a one-button message popup, to its accept button and message text.
 * Inflating always goes through bind. bind finds both views by ID and either returns a holder of
 * them or throws with the first missing ID.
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
 * Binding for popup_show_message.
 */
public final class PopupShowMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final TextView txtMessage;

  private PopupShowMessageBinding(@NonNull LinearLayout rootView, @NonNull Button btnAccept, @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupShowMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupShowMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false; when attaching is asked for, it is done below with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_show_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupShowMessageBinding bind(@NonNull View rootView) {
    int id;
    // Looks up btnAccept first and then txt_message; a break leaves id at whichever was not found.
    missingId: {
      id = R.id.btnAccept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }
      id = R.id.txt_message;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new PopupShowMessageBinding((LinearLayout) rootView, btnAccept, txtMessage);
    }
    // Turns the failed ID into its full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
