/*
 * Exposes the username signup layout's button, text field and included progress bar as public
 * fields. It is built either by inflating R.layout.fragment_username_signup or by attaching to an
 * existing view from it. The overloads without a component use DataBindingUtil's default component
 * and delegate to the deprecated overloads, which pass the layout id to ViewDataBinding. The
 * subclass fills the fields through the protected constructor. No view model variable is declared
 * here.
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
 * Data binding for fragment_username_signup: the user's name.
 */
public abstract class FragmentUsernameSignupBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSendDetail;

  @NonNull
  public final EditText etUsername;

  /**
   * The subclass passes null here when the included progress bar's root is not found.
   */
  @NonNull
  public final ProgressBarConstraintBinding includedProgressBar;

  /**
   * _localFieldCount is 0 from the subclass; no observable fields exist.
   */
  protected FragmentUsernameSignupBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnSendDetail, EditText etUsername, ProgressBarConstraintBinding includedProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSendDetail = btnSendDetail;
    this.etUsername = etUsername;
    this.includedProgressBar = includedProgressBar;
  }

  @NonNull
  public static FragmentUsernameSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUsernameSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true and returns the binding the component
    // creates.
    return ViewDataBinding.<FragmentUsernameSignupBinding>inflateInternal(inflater, R.layout.fragment_username_signup, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUsernameSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUsernameSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the caller attaches the returned root.
    return ViewDataBinding.<FragmentUsernameSignupBinding>inflateInternal(inflater, R.layout.fragment_username_signup, null, false, component);
  }

  public static FragmentUsernameSignupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUsernameSignupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of this layout.
    return (FragmentUsernameSignupBinding)bind(component, view, R.layout.fragment_username_signup);
  }
}
