/*
 * Declares the typed handle for fragment_signup_password: the send button, two password fields and
 * the included progress bar, with no variables. The entry points inflate or bind through the
 * data-binding runtime, keyed on this layout's id. The concrete subclass locates the views and
 * passes them to the protected constructor, which stores them unchanged.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysania.shotl.R;

/**
 * Data binding for fragment_signup_password: the password typed twice.
 */
public abstract class FragmentSignupPasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSendDetail;

  @NonNull
  public final EditText etPassword1;

  @NonNull
  public final EditText etPassword2;

  @NonNull
  public final ProgressBarConstraintBinding includedProgressBar;

  /**
   * etPassword1 and etPassword2 are kept in order; the subclass fills them from slots 2 and 3.
   */
  protected FragmentSignupPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnSendDetail, EditText etPassword1, EditText etPassword2, ProgressBarConstraintBinding includedProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSendDetail = btnSendDetail;
    this.etPassword1 = etPassword1;
    this.etPassword2 = etPassword2;
    this.includedProgressBar = includedProgressBar;
  }

  @NonNull
  public static FragmentSignupPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so callers never pass one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignupPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSignupPasswordBinding>inflateInternal(inflater, R.layout.fragment_signup_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSignupPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignupPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root comes back with no parent and unattached; the caller must place getRoot in its
    // container.
    return ViewDataBinding.<FragmentSignupPasswordBinding>inflateInternal(inflater, R.layout.fragment_signup_password, null, false, component);
  }

  public static FragmentSignupPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSignupPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses this layout's id to choose the binding the runtime creates for view, then narrows the
    // result to this type.
    return (FragmentSignupPasswordBinding)bind(component, view, R.layout.fragment_signup_password);
  }
}
