/*
 * Declares the typed handle for fragment_multi_signup: the send button, the wheelchair checkbox,
 * the id-number field, the included progress bar and the birth-date text, plus a SignupViewModel
 * variable. The subclass implements setViewModel and observes the model's visibility data; this
 * class only holds the model and exposes getViewModel. All inflate and bind overloads go through
 * the data-binding runtime with this layout's id, and they use the default component when none is
 * given.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysania.shotl.R;
import com.sysania.shotl.features.signup.ui.SignupViewModel;

/**
 * Data binding for fragment_multi_signup.
 */
public abstract class FragmentMultiSignupBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSendDetail;

  @NonNull
  public final CheckBox chWheelchair;

  @NonNull
  public final EditText etIdNumber;

  @NonNull
  public final ProgressBarConstraintBinding includedProgressBar;

  @NonNull
  public final TextView txtDateBirth;

  /**
   * Written only by setViewModel in the subclass. It stays null until a model is set, and while it
   * is null the subclass hides all three bound views.
   */
  @Bindable
  protected SignupViewModel mViewModel;

  protected FragmentMultiSignupBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnSendDetail, CheckBox chWheelchair, EditText etIdNumber, ProgressBarConstraintBinding includedProgressBar, TextView txtDateBirth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSendDetail = btnSendDetail;
    this.chWheelchair = chWheelchair;
    this.etIdNumber = etIdNumber;
    this.includedProgressBar = includedProgressBar;
    this.txtDateBirth = txtDateBirth;
  }

  /**
   * Implemented by the subclass, which stores the model, marks it dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable SignupViewModel viewModel);

  @Nullable
  public SignupViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMultiSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMultiSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMultiSignupBinding>inflateInternal(inflater, R.layout.fragment_multi_signup, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMultiSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMultiSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attach, so adding getRoot to a container is left to the caller.
    return ViewDataBinding.<FragmentMultiSignupBinding>inflateInternal(inflater, R.layout.fragment_multi_signup, null, false, component);
  }

  public static FragmentMultiSignupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMultiSignupBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves view through the runtime using this layout's id; the cast assumes that id yields
    // this binding type.
    return (FragmentMultiSignupBinding)bind(component, view, R.layout.fragment_multi_signup);
  }
}
