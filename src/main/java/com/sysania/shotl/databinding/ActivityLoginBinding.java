/*
 * Base type for the login screen's data binding: it keeps final references to the layout's views,
 * two of which are bindings of included layouts, and offers static factories. The plain inflate
 * and bind overloads pass DataBindingUtil's default component to deprecated overloads, which ask
 * ViewDataBinding to build the concrete binding for activity_login. It declares no bindable
 * variable, so unlike ActivityLaunchBinding it has no model getter or setter.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysania.shotl.R;

/**
 * Data binding for activity_login: the password field, the login button and the links below it.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnImprint;

  @NonNull
  public final Button btnLegal;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText etPassword;

  /**
   * This is the binding of the included connectivity alert layout, not a view.
   * layoutAlertNoConnectivity is a separate view found by its own id.
   */
  @NonNull
  public final AlertMessageConnectivityBinding includedLayoutConnectivity;

  /**
   * The binding of the included progress-bar layout, which the subclass builds from that layout's
   * root view.
   */
  @NonNull
  public final LayoutProgressCircleBinding includedProgressBar;

  @NonNull
  public final RelativeLayout layoutAlertNoConnectivity;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtForgotPassword;

  /**
   * ActivityLoginBindingImpl passes 0 for _localFieldCount, because it watches no observables. The
   * view arguments are stored in the final fields in the same order.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnImprint, Button btnLegal, Button btnLogin, EditText etPassword, AlertMessageConnectivityBinding includedLayoutConnectivity, LayoutProgressCircleBinding includedProgressBar, RelativeLayout layoutAlertNoConnectivity, Toolbar toolbar, TextView txtForgotPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnImprint = btnImprint;
    this.btnLegal = btnLegal;
    this.btnLogin = btnLogin;
    this.etPassword = etPassword;
    this.includedLayoutConnectivity = includedLayoutConnectivity;
    this.includedProgressBar = includedProgressBar;
    this.layoutAlertNoConnectivity = layoutAlertNoConnectivity;
    this.toolbar = toolbar;
    this.txtForgotPassword = txtForgotPassword;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_login into root, adds it only when attachToRoot
    // is true, and returns the binding made for that layout.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // to a container.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates the binding for R.layout.activity_login from an existing view tree and casts the
    // result to this type.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
