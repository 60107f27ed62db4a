/*
 * Declares view handles and a SignupViewModel slot for the signup fragment's subscription-pass
 * layout, plus static factories that all use R.layout.fragment_subscription_pass_signup. Inflation
 * goes through ViewDataBinding.inflateInternal, and binding an existing view goes through
 * ViewDataBinding.bind. Each returns the concrete subclass that supplies the views and implements
 * setViewModel. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysania.shotl.R;
import com.sysania.shotl.features.signup.ui.SignupViewModel;
import com.google.android.material.textfield.TextInputEditText;

public abstract class FragmentSubscriptionPassSignupBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnSendDetail;

  @NonNull
  public final TextInputEditText etTransportCard;

  /**
   * The progress bar comes as an included ProgressBarConstraintBinding rather than a bare view, so
   * its views are reached through that object.
   */
  @NonNull
  public final ProgressBarConstraintBinding includedProgressBar;

  @NonNull
  public final RelativeLayout layoutTransportCard;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Written only through the subclass's setViewModel; getViewModel may therefore return null.
   */
  @Bindable
  protected SignupViewModel mViewModel;

  /**
   * The view arguments are stored unchanged in the order received; _localFieldCount sizes the base
   * class's observable slots.
   */
  protected FragmentSubscriptionPassSignupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnSendDetail, TextInputEditText etTransportCard,
      ProgressBarConstraintBinding includedProgressBar, RelativeLayout layoutTransportCard,
      TextView txtSubtitle, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSendDetail = btnSendDetail;
    this.etTransportCard = etTransportCard;
    this.includedProgressBar = includedProgressBar;
    this.layoutTransportCard = layoutTransportCard;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  public abstract void setViewModel(@Nullable SignupViewModel viewModel);

  @Nullable
  public SignupViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSubscriptionPassSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSubscriptionPassSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSubscriptionPassSignupBinding>inflateInternal(inflater, R.layout.fragment_subscription_pass_signup, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubscriptionPassSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSubscriptionPassSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the returned root view.
    return ViewDataBinding.<FragmentSubscriptionPassSignupBinding>inflateInternal(inflater, R.layout.fragment_subscription_pass_signup, null, false, component);
  }

  public static FragmentSubscriptionPassSignupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubscriptionPassSignupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_subscription_pass_signup.
    return (FragmentSubscriptionPassSignupBinding)bind(component, view, R.layout.fragment_subscription_pass_signup);
  }
}
