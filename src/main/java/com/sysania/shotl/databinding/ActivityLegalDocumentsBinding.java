/*
 * Holds typed references to the legal-documents screen's root LinearLayout, its toolbar and three
 * text entries, each looked up once by id. inflate builds the view tree and passes it to bind.
 * bind checks each child in turn and either builds the binding or, at the first absent id, throws
 * a NullPointerException naming that id's resource.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sysania.shotl.R;

/**
 * Binding for activity_legal_documents.
 */
public final class ActivityLegalDocumentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView layoutAcknowledgments;

  @NonNull
  public final TextView layoutPrivacyPolicy;

  @NonNull
  public final TextView layoutTermsConditions;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances are only made by bind after every lookup has succeeded, and every field
   * holds a found view.
   */
  private ActivityLegalDocumentsBinding(@NonNull LinearLayout rootView, @NonNull TextView layoutAcknowledgments, @NonNull TextView layoutPrivacyPolicy, @NonNull TextView layoutTermsConditions, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.layoutAcknowledgments = layoutAcknowledgments;
    this.layoutPrivacyPolicy = layoutPrivacyPolicy;
    this.layoutTermsConditions = layoutTermsConditions;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLegalDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLegalDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent's layout params are applied, then adds the view
    // only when attachToParent is set. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_legal_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLegalDocumentsBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labelled block with id still holding that view's id.
    // Reaching the return means all four views were found.
    missingId: {
      id = R.id.layout_acknowledgments;
      TextView layoutAcknowledgments = ViewBindings.findChildViewById(rootView, id);
      if (layoutAcknowledgments == null) {
        break missingId;
      }
      id = R.id.layout_privacy_policy;
      TextView layoutPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacyPolicy == null) {
        break missingId;
      }
      id = R.id.layout_terms_conditions;
      TextView layoutTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (layoutTermsConditions == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a LinearLayout; any other view type throws
      // ClassCastException.
      return new ActivityLegalDocumentsBinding((LinearLayout) rootView, layoutAcknowledgments, layoutPrivacyPolicy, layoutTermsConditions, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
