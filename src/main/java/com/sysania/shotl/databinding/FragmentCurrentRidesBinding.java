/*
 * Declares the two view fields of the current-rides fragment layout, an empty-state message and
 * the rides list, plus the factories that inflate or attach it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and every bind overload ends in
 * ViewDataBinding.bind. The forms without a component use DataBindingUtil.getDefaultComponent().
 * The layout has no variables, so the binding carries views only.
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
 * Base binding for fragment_current_rides.
 */
public abstract class FragmentCurrentRidesBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView emptyMsg;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvCurrentRides;

  /**
   * Called by the concrete subclass with views already cast from its slot array.
   */
  protected FragmentCurrentRidesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView emptyMsg,
      androidx.recyclerview.widget.RecyclerView rvCurrentRides) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyMsg = emptyMsg;
    this.rvCurrentRides = rvCurrentRides;
  }

  @NonNull
  public static FragmentCurrentRidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCurrentRidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the concrete binding built for the inflated tree.
    return ViewDataBinding.<FragmentCurrentRidesBinding>inflateInternal(inflater, R.layout.fragment_current_rides, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCurrentRidesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCurrentRidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching.
    return ViewDataBinding.<FragmentCurrentRidesBinding>inflateInternal(inflater, R.layout.fragment_current_rides, null, false, component);
  }

  public static FragmentCurrentRidesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCurrentRidesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from fragment_current_rides.
    return (FragmentCurrentRidesBinding)bind(component, view, R.layout.fragment_current_rides);
  }
}
