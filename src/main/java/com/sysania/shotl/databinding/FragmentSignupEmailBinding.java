/*
 * Declares the typed handle for fragment_signup_email: the send button, the e-mail field and the
 * included progress bar as its own binding, with no layout variables. The static inflate and bind
 * entry points resolve this layout's id through the data-binding runtime. The concrete subclass
 * passes the located views into the protected constructor.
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
 * Data binding for fragment_signup_email: the e-mail address.
 */
public abstract class FragmentSignupEmailBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSendDetail;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final ProgressBarConstraintBinding includedProgressBar;

  /**
   * The view arguments come from the subclass's slot array; _localFieldCount is forwarded so the
   * base can size its observer slots.
   */
  protected FragmentSignupEmailBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnSendDetail, EditText etEmail, ProgressBarConstraintBinding includedProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSendDetail = btnSendDetail;
    this.etEmail = etEmail;
    this.includedProgressBar = includedProgressBar;
  }

  @NonNull
  public static FragmentSignupEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component set on DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignupEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSignupEmailBinding>inflateInternal(inflater, R.layout.fragment_signup_email, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSignupEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignupEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; adding getRoot to a container is left to the
    // caller.
    return ViewDataBinding.<FragmentSignupEmailBinding>inflateInternal(inflater, R.layout.fragment_signup_email, null, false, component);
  }

  public static FragmentSignupEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSignupEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view by layout id; the cast depends on that id resolving to a
    // FragmentSignupEmailBinding.
    return (FragmentSignupEmailBinding)bind(component, view, R.layout.fragment_signup_email);
  }
}
