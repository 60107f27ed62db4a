/*
 * Wraps the inflated root of activity_confirmed_canceled_reason as a RelativeLayout and keeps no
 * child views, so callers only get the root back through getRoot. Both inflate overloads end in
 * bind, which is the one place the root is checked for null and cast.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sysania.shotl.R;

/**
 * Binding for activity_confirmed_canceled_reason, the thank-you screen after a cancellation reason was sent.
 */
public final class ActivityConfirmedCanceledReasonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityConfirmedCanceledReasonBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmedCanceledReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent gives the root no layout params from a container and leaves it
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmedCanceledReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply. Attaching is done separately below, so
    // inflate always returns the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.activity_confirmed_canceled_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmedCanceledReasonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a RelativeLayout, for example a view
    // from another layout.
    return new ActivityConfirmedCanceledReasonBinding((RelativeLayout) rootView);
  }
}
