/*
 * Declares the id'd views of activity_change_password and the view model slot, and offers the
 * factory methods that create a binding. inflate and bind pass the layout id and a binding
 * component to ViewDataBinding; the versions without a component use
 * DataBindingUtil.getDefaultComponent. Callers then hand a ChangePasswordViewModel to
 * setViewModel, which the subclass implements, and read it back through getViewModel.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysania.shotl.R;

/**
 * Base binding for activity_change_password.
 */
public abstract class ActivityChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnAccept;

  @NonNull
  public final android.widget.EditText etNewPassword1;

  @NonNull
  public final android.widget.EditText etNewPassword2;

  @NonNull
  public final android.widget.EditText etOldPassword;

  /**
   * Held as the binding of the included progress-circle layout, so its views are reached through
   * this object rather than as a plain view.
   */
  @NonNull
  public final com.sysania.shotl.databinding.LayoutProgressCircleBinding includedProgressBar;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Written by the subclass's setViewModel. It stays null until a view model is set, so
   * getViewModel can return null.
   */
  @Bindable
  protected com.sysania.shotl.features.changepassword.ui.ChangePasswordViewModel mViewModel;

  /**
   * The subclass passes the views it mapped in this parameter order; _localFieldCount goes
   * straight to ViewDataBinding.
   */
  protected ActivityChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnAccept,
      android.widget.EditText etNewPassword1,
      android.widget.EditText etNewPassword2,
      android.widget.EditText etOldPassword,
      com.sysania.shotl.databinding.LayoutProgressCircleBinding includedProgressBar,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAccept = btnAccept;
    this.etNewPassword1 = etNewPassword1;
    this.etNewPassword2 = etNewPassword2;
    this.etOldPassword = etOldPassword;
    this.includedProgressBar = includedProgressBar;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable com.sysania.shotl.features.changepassword.ui.ChangePasswordViewModel viewModel);

  @Nullable
  public com.sysania.shotl.features.changepassword.ui.ChangePasswordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate variants that take a root end here. root and attachToRoot are forwarded
    // together, unlike the view bindings in this package, which add the view by hand.
    return ViewDataBinding.<ActivityChangePasswordBinding>inflateInternal(inflater, R.layout.activity_change_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChangePasswordBinding>inflateInternal(inflater, R.layout.activity_change_password, null, false, component);
  }

  public static ActivityChangePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangePasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind makes the binding for this layout id from the view, and the result is
    // cast to this type.
    return (ActivityChangePasswordBinding)bind(component, view, R.layout.activity_change_password);
  }
}
