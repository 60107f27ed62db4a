/*
 * View binding for the prebooking cart screen: two buttons, a list, a toolbar and an included
 * progress layout. inflate builds a tree from activity_request_prebooking without attaching, adds
 * the root to the parent when asked, and passes it to bind. bind finds each required view by id in
 * field order. It throws on the first one that is absent, naming it, so every field of a returned
 * binding is non-null. The class keeps no state beyond these final references.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sysania.shotl.R;

/**
 * Binding for activity_request_prebooking, the cart of scheduled rides before they are quoted.
 */
public final class ActivityRequestPrebookingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnAddAnotherBooking;

  @NonNull
  public final Button btnRequest;

  @NonNull
  public final LayoutProgressCircleBinding includedProgressBar;

  @NonNull
  public final RecyclerView rvRequestPrebookings;

  @NonNull
  public final Toolbar toolbar;

  private ActivityRequestPrebookingBinding(@NonNull FrameLayout rootView, @NonNull Button btnAddAnotherBooking, @NonNull Button btnRequest, @NonNull LayoutProgressCircleBinding includedProgressBar, @NonNull RecyclerView rvRequestPrebookings, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnAddAnotherBooking = btnAddAnotherBooking;
    this.btnRequest = btnRequest;
    this.includedProgressBar = includedProgressBar;
    this.rvRequestPrebookings = rvRequestPrebookings;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRequestPrebookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRequestPrebookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params, and attaching is done explicitly below so
    // that bind sees the new root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_request_prebooking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRequestPrebookingBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks out of this block, leaving id set to the id that failed
    // for the message below.
    missingId: {
      id = R.id.btn_add_another_booking;
      Button btnAddAnotherBooking = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAnotherBooking == null) {
        break missingId;
      }

      id = R.id.btn_request;
      Button btnRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnRequest == null) {
        break missingId;
      }

      id = R.id.included_progress_bar;
      // The include is found as a plain View because its root type comes from the included layout,
      // and that layout's own bind then wraps it.
      View includedProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (includedProgressBar == null) {
        break missingId;
      }
      LayoutProgressCircleBinding binding_includedProgressBar = LayoutProgressCircleBinding.bind(includedProgressBar);

      id = R.id.rv_request_prebookings;
      RecyclerView rvRequestPrebookings = ViewBindings.findChildViewById(rootView, id);
      if (rvRequestPrebookings == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires activity_request_prebooking to have a FrameLayout root.
      return new ActivityRequestPrebookingBinding((FrameLayout) rootView, btnAddAnotherBooking, btnRequest, binding_includedProgressBar, rvRequestPrebookings, toolbar);
    }
    // The message carries the full resource name. For example, it ends in id/btn_request when the
    // request button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
