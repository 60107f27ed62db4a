/*
 * Gives typed access to an environment chooser: four radio buttons and an editable text field, all
 * inside a LinearLayout root. inflate builds the view and hands it to bind. bind resolves each
 * child by id and constructs the binding only when all five exist. The binding keeps no selection
 * state; reading which button is checked or what the field holds is up to the caller.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysania.shotl.R;

/**
 * Binding for layout_environment: one radio button per backend environment and the IP of the
 * local one.
 */
public final class LayoutEnvironmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etUrlEnvironment;

  @NonNull
  public final RadioButton rbLocal;

  @NonNull
  public final RadioButton rbPro;

  @NonNull
  public final RadioButton rbSandbox;

  @NonNull
  public final RadioButton rbStaging;

  /**
   * Parameters arrive from bind in the same order as its lookups.
   */
  private LayoutEnvironmentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etUrlEnvironment, @NonNull RadioButton rbLocal, @NonNull RadioButton rbPro,
      @NonNull RadioButton rbSandbox, @NonNull RadioButton rbStaging) {
    this.rootView = rootView;
    this.etUrlEnvironment = etUrlEnvironment;
    this.rbLocal = rbLocal;
    this.rbPro = rbPro;
    this.rbSandbox = rbSandbox;
    this.rbStaging = rbStaging;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here. Attaching is done separately by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_environment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEnvironmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is looked up first, then rbLocal, rbPro, rbSandbox and rbStaging. The first one
      // missing ends the block with id still set to it.
      id = R.id.et_url_environment;
      EditText etUrlEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (etUrlEnvironment == null) {
        break missingId;
      }

      id = R.id.rb_local;
      RadioButton rbLocal = ViewBindings.findChildViewById(rootView, id);
      if (rbLocal == null) {
        break missingId;
      }

      id = R.id.rb_pro;
      RadioButton rbPro = ViewBindings.findChildViewById(rootView, id);
      if (rbPro == null) {
        break missingId;
      }

      id = R.id.rb_sandbox;
      RadioButton rbSandbox = ViewBindings.findChildViewById(rootView, id);
      if (rbSandbox == null) {
        break missingId;
      }

      id = R.id.rb_staging;
      RadioButton rbStaging = ViewBindings.findChildViewById(rootView, id);
      if (rbStaging == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views. The root must be a LinearLayout or the
      // cast throws ClassCastException.
      return new LayoutEnvironmentBinding((LinearLayout) rootView, etUrlEnvironment, rbLocal,
          rbPro, rbSandbox, rbStaging);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a binding with a null view
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
