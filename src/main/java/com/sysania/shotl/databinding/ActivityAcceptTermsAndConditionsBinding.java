/*
 * Typed access to the views of the accept-terms layout. inflate builds the layout and bind finds
 * each required child once by id, so callers use fields instead of lookups. Binding succeeds only
 * if every view is present; otherwise it throws, naming the first missing one.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sysania.shotl.R;

/**
 * Binding for activity_accept_terms_and_conditions.
 */
public final class ActivityAcceptTermsAndConditionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final CheckBox checkboxTerms;

  /**
   * A nested binding for the included progress layout, not a View; its own views are reached
   * through it.
   */
  @NonNull
  public final LayoutProgressCircleBinding includedProgressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webview;

  private ActivityAcceptTermsAndConditionsBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAccept, @NonNull CheckBox checkboxTerms, @NonNull LayoutProgressCircleBinding includedProgressBar, @NonNull Toolbar toolbar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.checkboxTerms = checkboxTerms;
    this.includedProgressBar = includedProgressBar;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAcceptTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes have no container to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAcceptTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view afterwards, so parent still supplies layout params;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_accept_terms_and_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAcceptTermsAndConditionsBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a missing view breaks out with id still holding that view's id, which is
    // turned into a resource name after the block.
    missingId: {
      id = R.id.btnAccept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }
      id = R.id.checkbox_terms;
      CheckBox checkboxTerms = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTerms == null) {
        break missingId;
      }
      id = R.id.included_progress_bar;
      View includedProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (includedProgressBar == null) {
        break missingId;
      }
      // The included layout gets its own binding here, before the remaining lookups.
      LayoutProgressCircleBinding binding_includedProgressBar = LayoutProgressCircleBinding.bind(includedProgressBar);
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout, or the cast fails.
      return new ActivityAcceptTermsAndConditionsBinding((RelativeLayout) rootView, btnAccept, checkboxTerms, binding_includedProgressBar, toolbar, webview);
    }
    // Reached only through break. E.g. a missing toolbar gives a message with the toolbar id's
    // full resource name, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
