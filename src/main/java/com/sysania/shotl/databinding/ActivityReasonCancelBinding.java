/*
 * Holds the cancel reason screen's views for view binding: a toolbar, two linear layouts and two
 * included layouts, each wrapped in its own binding. inflate always inflates without attaching,
 * adds the root itself when asked, and then hands the root to bind. bind looks up every required
 * id in turn. On the first id that is missing it stops and throws with that id's resource name, so
 * a returned binding never holds a null view. The class keeps no state and never updates views by
 * itself.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysania.shotl.R;

/**
 * Binding for activity_reason_cancel: the list of reasons, or the panel for another reason.
 */
public final class ActivityReasonCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutOtherReasonCancelBinding includedLayoutOtherReason;

  @NonNull
  public final LayoutReasonsCancelBinding includedLayoutReason;

  @NonNull
  public final LinearLayout layoutOtherReasonCancelRide;

  @NonNull
  public final LinearLayout layoutReasonCancelRide;

  @NonNull
  public final Toolbar toolbar;

  private ActivityReasonCancelBinding(@NonNull LinearLayout rootView, @NonNull LayoutOtherReasonCancelBinding includedLayoutOtherReason, @NonNull LayoutReasonsCancelBinding includedLayoutReason, @NonNull LinearLayout layoutOtherReasonCancelRide, @NonNull LinearLayout layoutReasonCancelRide, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.includedLayoutOtherReason = includedLayoutOtherReason;
    this.includedLayoutReason = includedLayoutReason;
    this.layoutOtherReasonCancelRide = layoutOtherReasonCancelRide;
    this.layoutReasonCancelRide = layoutReasonCancelRide;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReasonCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReasonCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards means bind always receives the layout's own
    // root. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_reason_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReasonCancelBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so after a break it names the view that was not found.
    int id;
    // Each failed lookup breaks out of this block to the throw below, so only a run that finds
    // every view reaches the return.
    missingId: {
      id = R.id.included_layout_other_reason;
      View includedLayoutOtherReason = ViewBindings.findChildViewById(rootView, id);
      if (includedLayoutOtherReason == null) {
        break missingId;
      }
      // The included layout's root is wrapped in its own binding, which checks the included views
      // in the same way.
      LayoutOtherReasonCancelBinding binding_includedLayoutOtherReason = LayoutOtherReasonCancelBinding.bind(includedLayoutOtherReason);

      id = R.id.included_layout_reason;
      View includedLayoutReason = ViewBindings.findChildViewById(rootView, id);
      if (includedLayoutReason == null) {
        break missingId;
      }
      LayoutReasonsCancelBinding binding_includedLayoutReason = LayoutReasonsCancelBinding.bind(includedLayoutReason);

      id = R.id.layout_other_reason_cancel_ride;
      LinearLayout layoutOtherReasonCancelRide = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherReasonCancelRide == null) {
        break missingId;
      }

      id = R.id.layout_reason_cancel_ride;
      LinearLayout layoutReasonCancelRide = ViewBindings.findChildViewById(rootView, id);
      if (layoutReasonCancelRide == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, and any other root type throws
      // ClassCastException here.
      return new ActivityReasonCancelBinding((LinearLayout) rootView, binding_includedLayoutOtherReason, binding_includedLayoutReason, layoutOtherReasonCancelRide, layoutReasonCancelRide, toolbar);
    }
    // getResourceName turns the numeric id into its full package:type/name form. For example, a
    // missing toolbar gives a name ending in id/toolbar, so the message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
