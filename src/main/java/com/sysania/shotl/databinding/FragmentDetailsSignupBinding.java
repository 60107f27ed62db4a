/*
 * Declares the detail-step container of the signup fragment layout and the factories that inflate
 * or attach it. inflate overloads call ViewDataBinding.inflateInternal with this layout id, and
 * bind overloads call ViewDataBinding.bind, which returns the layout's concrete subclass.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysania.shotl.R;

/**
 * Data binding for fragment_details_signup: the container of the detail step on screen.
 */
public abstract class FragmentDetailsSignupBinding extends ViewDataBinding {
  /**
   * The frame holding the detail step; apart from the root it is the only view this binding
   * exposes.
   */
  @NonNull
  public final FrameLayout detailsContainer;

  protected FragmentDetailsSignupBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout detailsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsContainer = detailsContainer;
  }

  @NonNull
  public static FragmentDetailsSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDetailsSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the library which concrete binding to build.
    return ViewDataBinding.<FragmentDetailsSignupBinding>inflateInternal(inflater, R.layout.fragment_details_signup, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDetailsSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDetailsSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching.
    return ViewDataBinding.<FragmentDetailsSignupBinding>inflateInternal(inflater, R.layout.fragment_details_signup, null, false, component);
  }

  public static FragmentDetailsSignupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDetailsSignupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from fragment_details_signup.
    return (FragmentDetailsSignupBinding)bind(component, view, R.layout.fragment_details_signup);
  }
}
