/*
 * Holds the view handles for the forgot-password layout: the send button, four code inputs, the
 * included progress layout, the toolbar, the SMS counter and the request-new-code text. It
 * declares no bindable variable, so it only gives callers typed access to views. All inflate and
 * bind overloads lead into ViewDataBinding.inflateInternal or ViewDataBinding.bind with this
 * layout's id, using the default DataBindingComponent when none is given.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysania.shotl.R;

/**
 * Data binding for activity_forgot_password: the four SMS code fields, the counter and the links.
 */
public abstract class ActivityForgotPasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSendSmsCode;

  /**
   * The four code inputs are separate fields, and callers read and combine them; nothing in this
   * class joins them.
   */
  @NonNull
  public final EditText etInputCode1;

  @NonNull
  public final EditText etInputCode2;

  @NonNull
  public final EditText etInputCode3;

  @NonNull
  public final EditText etInputCode4;

  /**
   * Kept as the included layout's own binding, so its views are reached through it.
   */
  @NonNull
  public final LayoutProgressCircleBinding includedProgressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSmsCounter;

  @NonNull
  public final TextView txtRequestNewCode;

  /**
   * _localFieldCount is passed straight to the base class, and each view is stored once and never
   * reassigned.
   */
  protected ActivityForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnSendSmsCode, EditText etInputCode1, EditText etInputCode2, EditText etInputCode3, EditText etInputCode4, LayoutProgressCircleBinding includedProgressBar, Toolbar toolbar, TextView tvSmsCounter, TextView txtRequestNewCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSendSmsCode = btnSendSmsCode;
    this.etInputCode1 = etInputCode1;
    this.etInputCode2 = etInputCode2;
    this.etInputCode3 = etInputCode3;
    this.etInputCode4 = etInputCode4;
    this.includedProgressBar = includedProgressBar;
    this.toolbar = toolbar;
    this.tvSmsCounter = tvSmsCounter;
    this.txtRequestNewCode = txtRequestNewCode;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so the four-argument form does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root, and the returned binding still refers to
    // this layout's views.
    return ViewDataBinding.<ActivityForgotPasswordBinding>inflateInternal(inflater, R.layout.activity_forgot_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated detached and without parent layout params.
    return ViewDataBinding.<ActivityForgotPasswordBinding>inflateInternal(inflater, R.layout.activity_forgot_password, null, false, component);
  }

  public static ActivityForgotPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForgotPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind chooses the binding for this layout id, so the cast holds when view is the
    // root of activity_forgot_password.
    return (ActivityForgotPasswordBinding)bind(component, view, R.layout.activity_forgot_password);
  }
}
