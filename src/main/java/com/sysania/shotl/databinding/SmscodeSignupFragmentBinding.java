/*
 * Holds typed references to the smscode_signup_fragment layout's views, plus a bindable
 * SignupViewModel variable. The views include four EditTexts, a send button, a RelativeLayout,
 * four text views and the included progress bar's own ViewBinding. Instances come from the inflate
 * and bind overloads, which all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with that layout id. Overloads without a component pass DataBindingUtil.getDefaultComponent(). A
 * subclass supplies the views through the protected constructor and implements setViewModel.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysania.shotl.R;
import com.sysania.shotl.features.signup.ui.SignupViewModel;

public abstract class SmscodeSignupFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnSendSmsCode;

  @NonNull
  public final EditText etInputCode1;

  @NonNull
  public final EditText etInputCode2;

  @NonNull
  public final EditText etInputCode3;

  @NonNull
  public final EditText etInputCode4;

  /**
   * A nested ViewBinding rather than a View, so callers reach the spinner through
   * includedProgressBar.progressBar or includedProgressBar.getRoot().
   */
  @NonNull
  public final ProgressBarConstraintBinding includedProgressBar;

  @NonNull
  public final RelativeLayout layoutInputCode;

  @NonNull
  public final AppCompatTextView tvSmsCounter;

  @NonNull
  public final AppCompatTextView txtCodeSentTo;

  @NonNull
  public final AppCompatTextView txtRequestNewCode;

  @NonNull
  public final AppCompatTextView txtVerifyMobileNumber;

  @Bindable
  protected SignupViewModel mViewModel;

  protected SmscodeSignupFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnSendSmsCode, EditText etInputCode1,
      EditText etInputCode2, EditText etInputCode3, EditText etInputCode4,
      ProgressBarConstraintBinding includedProgressBar, RelativeLayout layoutInputCode,
      AppCompatTextView tvSmsCounter, AppCompatTextView txtCodeSentTo,
      AppCompatTextView txtRequestNewCode, AppCompatTextView txtVerifyMobileNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSendSmsCode = btnSendSmsCode;
    this.etInputCode1 = etInputCode1;
    this.etInputCode2 = etInputCode2;
    this.etInputCode3 = etInputCode3;
    this.etInputCode4 = etInputCode4;
    this.includedProgressBar = includedProgressBar;
    this.layoutInputCode = layoutInputCode;
    this.tvSmsCounter = tvSmsCounter;
    this.txtCodeSentTo = txtCodeSentTo;
    this.txtRequestNewCode = txtRequestNewCode;
    this.txtVerifyMobileNumber = txtVerifyMobileNumber;
  }

  /**
   * Left to the subclass; the annotation permits a null argument.
   */
  public abstract void setViewModel(@Nullable SignupViewModel viewModel);

  @Nullable
  public SignupViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SmscodeSignupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SmscodeSignupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the return type of inflateInternal. root supplies layout
    // params, and attachToRoot decides whether the view is added to it.
    return ViewDataBinding.<SmscodeSignupFragmentBinding>inflateInternal(inflater, R.layout.smscode_signup_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SmscodeSignupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SmscodeSignupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result is detached and the caller must add getRoot()
    // to a view tree.
    return ViewDataBinding.<SmscodeSignupFragmentBinding>inflateInternal(inflater, R.layout.smscode_signup_fragment, null, false, component);
  }

  public static SmscodeSignupFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SmscodeSignupFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding to build for view, and the result is
    // cast to this type.
    return (SmscodeSignupFragmentBinding)bind(component, view, R.layout.smscode_signup_fragment);
  }
}
