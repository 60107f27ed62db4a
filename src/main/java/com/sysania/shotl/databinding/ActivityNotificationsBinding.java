/*
 * Gives typed access to the toolbar and the two TextView entries of activity_notifications, which
 * has a LinearLayout root. inflate creates the tree and hands the root to bind. bind finds each
 * view by id in order and, on the first miss, throws a NullPointerException naming that id, so
 * every field of a returned binding is non-null.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sysania.shotl.R;

/**
 * Binding for activity_notifications.
 */
public final class ActivityNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a TextView, so the view with this id is expected to be a TextView in the layout.
   */
  @NonNull
  public final TextView layoutManageNotifications;

  @NonNull
  public final TextView layoutMyNotifications;

  @NonNull
  public final Toolbar toolbar;

  private ActivityNotificationsBinding(@NonNull LinearLayout rootView, @NonNull TextView layoutManageNotifications, @NonNull TextView layoutMyNotifications, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.layoutManageNotifications = layoutManageNotifications;
    this.layoutMyNotifications = layoutMyNotifications;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's root rather than parent, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.activity_notifications, parent, false);
    // With attachToParent true, a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to the error path with id still set to the
    // view that was not found.
    missingId: {
      id = R.id.layout_manage_notifications;
      TextView layoutManageNotifications = ViewBindings.findChildViewById(rootView, id);
      if (layoutManageNotifications == null) {
        break missingId;
      }
      id = R.id.layout_my_notifications;
      TextView layoutMyNotifications = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyNotifications == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout.
      return new ActivityNotificationsBinding((LinearLayout) rootView, layoutManageNotifications, layoutMyNotifications, toolbar);
    }
    // Reached only through a break; getResourceName turns the failing id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
