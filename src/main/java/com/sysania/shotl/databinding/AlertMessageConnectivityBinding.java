/*
 * Wraps the connectivity alert layout, a RelativeLayout holding one text view, in a view binding.
 * inflate builds the tree and calls bind, which finds the text view by id or throws a
 * NullPointerException naming that id.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysania.shotl.R;

/**
 * Binding for alert_message_connectivity, the banner that tells of a missing or weak network or GPS signal.
 */
public final class AlertMessageConnectivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtNoSignal;

  private AlertMessageConnectivityBinding(@NonNull RelativeLayout rootView, @NonNull TextView txtNoSignal) {
    this.rootView = rootView;
    this.txtNoSignal = txtNoSignal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertMessageConnectivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertMessageConnectivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.alert_message_connectivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertMessageConnectivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child; if it is missing the block is left and id still names it for the
      // message.
      id = R.id.txt_no_signal;
      TextView txtNoSignal = ViewBindings.findChildViewById(rootView, id);
      if (txtNoSignal == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new AlertMessageConnectivityBinding((RelativeLayout) rootView, txtNoSignal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
