/*
 * Declares the views of a notification list item (holder layout, title, link text and a button)
 * plus one bindable MyNotification variable, whose setter a subclass supplies. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.item_my_notification. Both bind
 * overloads cast the result of ViewDataBinding.bind for that layout. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(), so the deprecated forms are the only way to
 * supply another component.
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
 * Base binding for item_my_notification.
 */
public abstract class ItemMyNotificationBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnGoToMyRides;

  @NonNull
  public final android.widget.LinearLayout holder;

  @NonNull
  public final android.widget.TextView holderTxtLink;

  @NonNull
  public final android.widget.TextView holderTxtTitle;

  /**
   * Written only by the subclass's setMyNotification; getMyNotification returns it as last set, or
   * null before any set.
   */
  @Bindable
  protected com.sysania.domain.entities.MyNotification mMyNotification;

  /**
   * Each view field is assigned once here from views the subclass has already found and cast;
   * _localFieldCount goes unchanged to ViewDataBinding, and the implementation passes 0.
   */
  protected ItemMyNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnGoToMyRides,
      android.widget.LinearLayout holder,
      android.widget.TextView holderTxtLink,
      android.widget.TextView holderTxtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGoToMyRides = btnGoToMyRides;
    this.holder = holder;
    this.holderTxtLink = holderTxtLink;
    this.holderTxtTitle = holderTxtTitle;
  }

  /**
   * The subclass stores the value, marks it dirty and requests a rebind, so the views change on
   * the next binding pass rather than inside this call.
   */
  public abstract void setMyNotification(@Nullable com.sysania.domain.entities.MyNotification myNotification);

  @Nullable
  public com.sysania.domain.entities.MyNotification getMyNotification() {
    return mMyNotification;
  }

  @NonNull
  public static ItemMyNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that lets a caller choose the binding component; with attachToRoot true
   * the inflated item is added to root.
   */
  @Deprecated
  @NonNull
  public static ItemMyNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMyNotificationBinding>inflateInternal(inflater, R.layout.item_my_notification, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMyNotificationBinding>inflateInternal(inflater, R.layout.item_my_notification, null, false, component);
  }

  /**
   * Attaches to a view that is already inflated instead of inflating one; the result is cast to
   * this type, so the view must come from item_my_notification.
   */
  public static ItemMyNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyNotificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemMyNotificationBinding)bind(component, view, R.layout.item_my_notification);
  }
}
