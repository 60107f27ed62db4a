/*
 * Declares typed handles for the profile layout's views, a ProfileViewModel slot, and the static
 * entry points that produce a binding. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_profile, and each bind overload ends in
 * ViewDataBinding.bind. Both return a concrete subclass that supplies the constructor arguments
 * and implements setViewModel. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() in its place.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysania.shotl.R;
import com.sysania.shotl.features.profile.ui.ProfileViewModel;

public abstract class ActivityProfileBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout activityProfile;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final ImageView btnWheelchair;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etFullname;

  @NonNull
  public final EditText etTransportCard;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgWheelchair;

  /**
   * The included progress layout is exposed as its own binding object rather than a plain view, so
   * its inner views are reached through it.
   */
  @NonNull
  public final LayoutProgressCircleBinding includedProgressBar;

  @NonNull
  public final ImageView ivSubscriptionPassHint;

  @NonNull
  public final RelativeLayout llSubscriptionPass;

  @NonNull
  public final RelativeLayout relativeWheelchair;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtChangePassword;

  @NonNull
  public final TextView txtDeleteAccount;

  @NonNull
  public final TextView txtPhoneNumber;

  @NonNull
  public final TextView txtWheelchair;

  @Bindable
  protected ProfileViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve. The view arguments
   * arrive in this order from the subclass and are stored unchanged.
   */
  protected ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout activityProfile, Button btnLogout, ImageView btnWheelchair, EditText etEmail,
      EditText etFullname, EditText etTransportCard, ImageView imgArrow, ImageView imgWheelchair,
      LayoutProgressCircleBinding includedProgressBar, ImageView ivSubscriptionPassHint,
      RelativeLayout llSubscriptionPass, RelativeLayout relativeWheelchair, Toolbar toolbar,
      TextView txtChangePassword, TextView txtDeleteAccount, TextView txtPhoneNumber,
      TextView txtWheelchair) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityProfile = activityProfile;
    this.btnLogout = btnLogout;
    this.btnWheelchair = btnWheelchair;
    this.etEmail = etEmail;
    this.etFullname = etFullname;
    this.etTransportCard = etTransportCard;
    this.imgArrow = imgArrow;
    this.imgWheelchair = imgWheelchair;
    this.includedProgressBar = includedProgressBar;
    this.ivSubscriptionPassHint = ivSubscriptionPassHint;
    this.llSubscriptionPass = llSubscriptionPass;
    this.relativeWheelchair = relativeWheelchair;
    this.toolbar = toolbar;
    this.txtChangePassword = txtChangePassword;
    this.txtDeleteAccount = txtDeleteAccount;
    this.txtPhoneNumber = txtPhoneNumber;
    this.txtWheelchair = txtWheelchair;
  }

  /**
   * Implemented by the subclass, which also marks the binding dirty so the new model's data is
   * pushed to the views.
   */
  public abstract void setViewModel(@Nullable ProfileViewModel viewModel);

  @Nullable
  public ProfileViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must place the returned root
    // view in a container itself.
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, null, false, component);
  }

  public static ActivityProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast assumes that view was inflated from
    // activity_profile.
    return (ActivityProfileBinding)bind(component, view, R.layout.activity_profile);
  }
}
