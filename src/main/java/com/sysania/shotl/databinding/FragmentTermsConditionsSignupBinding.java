/*
 * Exposes the views of the signup terms layout as public fields and creates instances by inflating
 * R.layout.fragment_terms_conditions_signup or by attaching to a view already inflated from it.
 * The overloads without a component take DataBindingUtil's default component and delegate to the
 * deprecated overloads, which pass the layout id to ViewDataBinding. The concrete subclass fills
 * the fields through the protected constructor. mViewModel holds the SignupViewModel that the
 * subclass's setViewModel assigns, so getViewModel returns null until then.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysania.shotl.R;
import com.sysania.shotl.features.signup.ui.SignupViewModel;

/**
 * Data binding for fragment_terms_conditions_signup: the boxes that accept the terms and the privacy policy, and links to read them.
 */
public abstract class FragmentTermsConditionsSignupBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSendDetail;

  @NonNull
  public final CheckBox chPrivacyPolicy;

  @NonNull
  public final CheckBox chTermsConditions;

  /**
   * Supplied by the subclass, which wraps the included progress bar's root when it is found and
   * passes null otherwise.
   */
  @NonNull
  public final ProgressBarConstraintBinding includedProgressBar;

  /**
   * Bindable, so setting it through setViewModel notifies property observers in addition to
   * requesting a rebind.
   */
  @Bindable
  protected SignupViewModel mViewModel;

  /**
   * The subclass passes 0 for _localFieldCount, as this binding observes no fields.
   */
  protected FragmentTermsConditionsSignupBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnSendDetail, CheckBox chPrivacyPolicy, CheckBox chTermsConditions, ProgressBarConstraintBinding includedProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSendDetail = btnSendDetail;
    this.chPrivacyPolicy = chPrivacyPolicy;
    this.chTermsConditions = chTermsConditions;
    this.includedProgressBar = includedProgressBar;
  }

  /**
   * Implementations store the model and schedule a rebind that rebuilds the two link listeners.
   * Null removes those listeners.
   */
  public abstract void setViewModel(@Nullable SignupViewModel viewModel);

  @Nullable
  public SignupViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTermsConditionsSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTermsConditionsSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout against root, attaching only if attachToRoot is true,
    // and returns the component-built binding.
    return ViewDataBinding.<FragmentTermsConditionsSignupBinding>inflateInternal(inflater, R.layout.fragment_terms_conditions_signup, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTermsConditionsSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTermsConditionsSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the root view itself.
    return ViewDataBinding.<FragmentTermsConditionsSignupBinding>inflateInternal(inflater, R.layout.fragment_terms_conditions_signup, null, false, component);
  }

  public static FragmentTermsConditionsSignupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTermsConditionsSignupBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of this layout for the cast to hold.
    return (FragmentTermsConditionsSignupBinding)bind(component, view, R.layout.fragment_terms_conditions_signup);
  }
}
