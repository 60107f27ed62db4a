/*
 * Gives typed access to the RecyclerView in an inflated layout_reasons_cancel tree whose root is a
 * LinearLayout. Inflation and binding run in one pass: inflate builds the tree, and bind resolves
 * the list by id or throws if it is absent.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysania.shotl.R;

/**
 * Binding for layout_reasons_cancel, the list of reasons for cancelling a ride.
 */
public final class LayoutReasonsCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvReasons;

  private LayoutReasonsCancelBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvReasons) {
    this.rootView = rootView;
    this.rvReasons = rvReasons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReasonsCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReasonsCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below makes the returned view the layout's own root
    // and never the parent.
    View root = inflater.inflate(R.layout.layout_reasons_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReasonsCancelBinding bind(@NonNull View rootView) {
    int id;
    // The label lets a failed lookup jump past the return to the throw, with id still set.
    missingId: {
      id = R.id.rv_reasons;
      RecyclerView rvReasons = ViewBindings.findChildViewById(rootView, id);
      if (rvReasons == null) {
        break missingId;
      }

      // The root is cast only after the list was found, so a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new LayoutReasonsCancelBinding((LinearLayout) rootView, rvReasons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
