/*
 * Gives typed access to the two buttons of the activity_new_terms_and_conditions layout and to its
 * RelativeLayout root. inflate builds the views and passes the root to bind. bind requires both
 * buttons by id and throws with the resource name of the first one that is missing.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sysania.shotl.R;

/**
 * Binding for activity_new_terms_and_conditions.
 */
public final class ActivityNewTermsAndConditionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNotNow;

  @NonNull
  public final Button btnReviewTerms;

  private ActivityNewTermsAndConditionsBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNotNow, @NonNull Button btnReviewTerms) {
    this.rootView = rootView;
    this.btnNotNow = btnNotNow;
    this.btnReviewTerms = btnReviewTerms;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree; the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root, which bind expects, while parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_new_terms_and_conditions, parent, false);
    // With attachToParent true, a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewTermsAndConditionsBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves the block with id pointing at the missing button; btn_not_now is checked
    // first, so when both buttons are absent it is the one reported.
    missingId: {
      id = R.id.btn_not_now;
      Button btnNotNow = ViewBindings.findChildViewById(rootView, id);
      if (btnNotNow == null) {
        break missingId;
      }
      id = R.id.btn_review_terms;
      Button btnReviewTerms = ViewBindings.findChildViewById(rootView, id);
      if (btnReviewTerms == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other type throws
      // ClassCastException.
      return new ActivityNewTermsAndConditionsBinding((RelativeLayout) rootView, btnNotNow, btnReviewTerms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
