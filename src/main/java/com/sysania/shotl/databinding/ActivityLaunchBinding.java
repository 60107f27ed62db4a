/*
 * Base type for the launch screen's binding: it keeps final references to the layout's views and
 * the bindable LaunchViewModel, and offers static factories. The non-deprecated inflate and bind
 * overloads pass DataBindingUtil's default component to the deprecated ones. Those call
 * ViewDataBinding to inflate activity_launch, or to attach to an existing view, and return
 * whichever concrete binding it creates for that layout id. setViewModel is abstract, so the
 * subclass decides how a new model marks views dirty and schedules a rebind.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hbb20.CountryCodePicker;
import com.sysania.shotl.R;
import com.sysania.shotl.features.launch.ui.LaunchViewModel;

/**
 * Base binding for the launch layout. It holds the view references and the view model;
 * ActivityLaunchBindingImpl binds the subtitle visibility and the legal disclaimer clicks.
 */
public abstract class ActivityLaunchBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnSettings;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView imgVehicle;

  /**
   * Holds the binding object of the included progress-bar layout, not a view. The subclass builds
   * it from the included layout's root view.
   */
  @NonNull
  public final LayoutProgressCircleBinding includedProgressBar;

  @NonNull
  public final LinearLayout layoutPhone;

  @NonNull
  public final TextView txtLegalDisclaimerFooter;

  @NonNull
  public final TextView txtLegalDisclaimerHeader;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtWelcome;

  @Bindable
  protected LaunchViewModel mViewModel;

  /**
   * _localFieldCount is how many observable fields the subclass tracks. It is forwarded unchanged
   * to ViewDataBinding, and each view argument is stored in the matching final field.
   */
  protected ActivityLaunchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, Button btnSettings, CountryCodePicker ccp, EditText etPhone,
      ImageView imgVehicle, LayoutProgressCircleBinding includedProgressBar,
      LinearLayout layoutPhone, TextView txtLegalDisclaimerFooter,
      TextView txtLegalDisclaimerHeader, TextView txtSubtitle, TextView txtWelcome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.btnSettings = btnSettings;
    this.ccp = ccp;
    this.etPhone = etPhone;
    this.imgVehicle = imgVehicle;
    this.includedProgressBar = includedProgressBar;
    this.layoutPhone = layoutPhone;
    this.txtLegalDisclaimerFooter = txtLegalDisclaimerFooter;
    this.txtLegalDisclaimerHeader = txtLegalDisclaimerHeader;
    this.txtSubtitle = txtSubtitle;
    this.txtWelcome = txtWelcome;
  }

  public abstract void setViewModel(@Nullable LaunchViewModel viewModel);

  @Nullable
  public LaunchViewModel getViewModel() {
    // Returns null until setViewModel has been called with a model.
    return mViewModel;
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever DataBindingComponent DataBindingUtil currently holds as its default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_launch into root, adds the view to root only when
    // attachToRoot is true, and returns the binding created for that layout.
    return ViewDataBinding.<ActivityLaunchBinding>inflateInternal(inflater, R.layout.activity_launch, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<ActivityLaunchBinding>inflateInternal(inflater, R.layout.activity_launch, null, false, component);
  }

  public static ActivityLaunchBinding bind(@NonNull View view) {
    // Attaches to a view that was already inflated from activity_launch, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLaunchBinding bind(@NonNull View view, @Nullable Object component) {
    // The base ViewDataBinding.bind creates the binding for the given layout id from the existing
    // view tree; the result is cast to this type.
    return (ActivityLaunchBinding)bind(component, view, R.layout.activity_launch);
  }
}
