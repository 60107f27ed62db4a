/*
 * Declares typed handles for the subscription-pass screen's views, a SignupViewModel slot, and
 * static inflate and bind entry points. Each inflate overload reaches
 * ViewDataBinding.inflateInternal with R.layout.activity_subscription_pass. Each bind overload
 * reaches ViewDataBinding.bind, returning the concrete subclass that passes in the views and
 * implements setViewModel. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysania.shotl.R;
import com.sysania.shotl.features.signup.ui.SignupViewModel;
import com.google.android.material.textfield.TextInputEditText;

public abstract class ActivitySubscriptionPassBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnSendDetail;

  @NonNull
  public final TextInputEditText etTransportCard;

  /**
   * The included progress layout arrives as its own ProgressBarConstraintBinding, so its views are
   * reached through that object.
   */
  @NonNull
  public final ProgressBarConstraintBinding includedProgressBar;

  @NonNull
  public final ImageView ivSubscriptionPassHint;

  @NonNull
  public final RelativeLayout layoutTransportCard;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtSubtitle;

  /**
   * Written only through the subclass's setViewModel; getViewModel returns whatever it holds,
   * possibly null.
   */
  @Bindable
  protected SignupViewModel mViewModel;

  /**
   * Stores each view argument as given; _localFieldCount tells the base class how many observable
   * slots to reserve.
   */
  protected ActivitySubscriptionPassBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnSendDetail, TextInputEditText etTransportCard,
      ProgressBarConstraintBinding includedProgressBar, ImageView ivSubscriptionPassHint,
      RelativeLayout layoutTransportCard, Toolbar toolbar, TextView txtSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSendDetail = btnSendDetail;
    this.etTransportCard = etTransportCard;
    this.includedProgressBar = includedProgressBar;
    this.ivSubscriptionPassHint = ivSubscriptionPassHint;
    this.layoutTransportCard = layoutTransportCard;
    this.toolbar = toolbar;
    this.txtSubtitle = txtSubtitle;
  }

  public abstract void setViewModel(@Nullable SignupViewModel viewModel);

  @Nullable
  public SignupViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySubscriptionPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySubscriptionPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySubscriptionPassBinding>inflateInternal(inflater, R.layout.activity_subscription_pass, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySubscriptionPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySubscriptionPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<ActivitySubscriptionPassBinding>inflateInternal(inflater, R.layout.activity_subscription_pass, null, false, component);
  }

  public static ActivitySubscriptionPassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySubscriptionPassBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_subscription_pass.
    return (ActivitySubscriptionPassBinding)bind(component, view, R.layout.activity_subscription_pass);
  }
}
