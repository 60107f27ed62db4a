/*
 * Holds typed references to the three views of the item_subscription_holder_passenger_type layout
 * and offers static ways to create or attach such a binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and both bind overloads end in
 * ViewDataBinding.bind with it. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The protected constructor expects a subclass, such as the
 * Impl class, to look the views up and hand them in.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysania.shotl.R;

public abstract class ItemSubscriptionHolderPassengerTypeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgArrowRight;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtPassengerFareType;

  /**
   * The three views are assigned once and the fields are final, so each public reference stays
   * tied to the root passed in as _root.
   */
  protected ItemSubscriptionHolderPassengerTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgArrowRight, TextView txtCount,
      TextView txtPassengerFareType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgArrowRight = imgArrowRight;
    this.txtCount = txtCount;
    this.txtPassengerFareType = txtPassengerFareType;
  }

  @NonNull
  public static ItemSubscriptionHolderPassengerTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is passed along, and it may be null when none was registered with
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubscriptionHolderPassengerTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_subscription_holder_passenger_type, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSubscriptionHolderPassengerTypeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubscriptionHolderPassengerTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add getRoot() to a view tree
    // itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_subscription_holder_passenger_type, null, false, component);
  }

  public static ItemSubscriptionHolderPassengerTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSubscriptionHolderPassengerTypeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemSubscriptionHolderPassengerTypeBinding)bind(component, view, R.layout.item_subscription_holder_passenger_type);
  }
}
