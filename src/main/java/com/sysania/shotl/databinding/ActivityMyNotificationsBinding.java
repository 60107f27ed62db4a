/*
 * Declares the views of activity_my_notifications as a data binding base class: an empty-state
 * message, a notification list, a toolbar and an included progress indicator. The four inflate
 * overloads and the two bind overloads all delegate to ViewDataBinding with
 * R.layout.activity_my_notifications. That call creates the concrete binding registered for the
 * layout and returns it as this type. No layout variable is declared, so the class carries only
 * view references.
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
 * Base binding for activity_my_notifications.
 */
public abstract class ActivityMyNotificationsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView emptyMsg;

  @NonNull
  public final com.sysania.shotl.databinding.LayoutProgressCircleBinding includedProgressBar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvMyNotifications;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * _localFieldCount is passed through to ViewDataBinding. The subclass passes the view arguments
   * by position, so renaming or reordering them here means changing its call too.
   */
  protected ActivityMyNotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView emptyMsg,
      com.sysania.shotl.databinding.LayoutProgressCircleBinding includedProgressBar,
      androidx.recyclerview.widget.RecyclerView rvMyNotifications,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyMsg = emptyMsg;
    this.includedProgressBar = includedProgressBar;
    this.rvMyNotifications = rvMyNotifications;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityMyNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are handed to the layout inflation as in LayoutInflater.inflate, and
    // the binding for the inflated root is returned.
    return ViewDataBinding.<ActivityMyNotificationsBinding>inflateInternal(inflater, R.layout.activity_my_notifications, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller places getRoot itself.
    return ViewDataBinding.<ActivityMyNotificationsBinding>inflateInternal(inflater, R.layout.activity_my_notifications, null, false, component);
  }

  public static ActivityMyNotificationsBinding bind(@NonNull View view) {
    // Binds views that already exist; view is expected to be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyNotificationsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind returns a ViewDataBinding chosen by layout id, hence the cast.
    return (ActivityMyNotificationsBinding)bind(component, view, R.layout.activity_my_notifications);
  }
}
