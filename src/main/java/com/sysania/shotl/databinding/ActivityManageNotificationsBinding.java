/*
 * Binds the notification-settings screen: its root RelativeLayout, toolbar, two menu headers and
 * their submenu containers, seven switches, and the included progress bar. bind looks up each view
 * by id in a fixed order, wraps the progress-bar include in its own binding before the other
 * lookups, and throws on the first id that is absent. Once built, nothing is observed or updated;
 * callers read and set the public view fields directly.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sysania.shotl.R;

/**
 * Binding for activity_manage_notifications.
 */
public final class ActivityManageNotificationsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a RelativeLayout rather than a
   * plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutProgressCircleBinding includedProgressBar;

  @NonNull
  public final TextView menuAlerts;

  @NonNull
  public final TextView menuRideRelated;

  @NonNull
  public final LinearLayout submenuAlerts;

  @NonNull
  public final LinearLayout submenuRideRelated;

  @NonNull
  public final SwitchCompat swGeneralAlerts;

  @NonNull
  public final SwitchCompat swImhere;

  @NonNull
  public final SwitchCompat swNoshow;

  @NonNull
  public final SwitchCompat swRideDelayed;

  @NonNull
  public final SwitchCompat swScheduleRideLastReminder;

  @NonNull
  public final SwitchCompat swScheduleRideReminder;

  @NonNull
  public final SwitchCompat swServiceAlerts;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so only bind creates instances, after every required view has been found.
   */
  private ActivityManageNotificationsBinding(@NonNull RelativeLayout rootView, @NonNull LayoutProgressCircleBinding includedProgressBar, @NonNull TextView menuAlerts, @NonNull TextView menuRideRelated, @NonNull LinearLayout submenuAlerts, @NonNull LinearLayout submenuRideRelated, @NonNull SwitchCompat swGeneralAlerts, @NonNull SwitchCompat swImhere, @NonNull SwitchCompat swNoshow, @NonNull SwitchCompat swRideDelayed, @NonNull SwitchCompat swScheduleRideLastReminder, @NonNull SwitchCompat swScheduleRideReminder, @NonNull SwitchCompat swServiceAlerts, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.includedProgressBar = includedProgressBar;
    this.menuAlerts = menuAlerts;
    this.menuRideRelated = menuRideRelated;
    this.submenuAlerts = submenuAlerts;
    this.submenuRideRelated = submenuRideRelated;
    this.swGeneralAlerts = swGeneralAlerts;
    this.swImhere = swImhere;
    this.swNoshow = swNoshow;
    this.swRideDelayed = swRideDelayed;
    this.swScheduleRideLastReminder = swScheduleRideLastReminder;
    this.swScheduleRideReminder = swScheduleRideReminder;
    this.swServiceAlerts = swServiceAlerts;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent supply layout params. The view is then added by hand, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_manage_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding the absent view's id. Lookups run in order,
    // so when several views are missing only the first one is named.
    missingId: {
      id = R.id.included_progress_bar;
      // The include's id resolves to the included layout's root, so it is found as a plain View
      // and only then wrapped by LayoutProgressCircleBinding.bind.
      View includedProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (includedProgressBar == null) {
        break missingId;
      }
      LayoutProgressCircleBinding binding_includedProgressBar = LayoutProgressCircleBinding.bind(includedProgressBar);
      id = R.id.menu_alerts;
      TextView menuAlerts = ViewBindings.findChildViewById(rootView, id);
      if (menuAlerts == null) {
        break missingId;
      }
      id = R.id.menu_ride_related;
      TextView menuRideRelated = ViewBindings.findChildViewById(rootView, id);
      if (menuRideRelated == null) {
        break missingId;
      }
      id = R.id.submenu_alerts;
      LinearLayout submenuAlerts = ViewBindings.findChildViewById(rootView, id);
      if (submenuAlerts == null) {
        break missingId;
      }
      id = R.id.submenu_ride_related;
      LinearLayout submenuRideRelated = ViewBindings.findChildViewById(rootView, id);
      if (submenuRideRelated == null) {
        break missingId;
      }
      // All seven switches are required, so removing any one of them from the layout makes bind
      // throw rather than leaving that field null.
      id = R.id.sw_general_alerts;
      SwitchCompat swGeneralAlerts = ViewBindings.findChildViewById(rootView, id);
      if (swGeneralAlerts == null) {
        break missingId;
      }
      id = R.id.sw_imhere;
      SwitchCompat swImhere = ViewBindings.findChildViewById(rootView, id);
      if (swImhere == null) {
        break missingId;
      }
      id = R.id.sw_noshow;
      SwitchCompat swNoshow = ViewBindings.findChildViewById(rootView, id);
      if (swNoshow == null) {
        break missingId;
      }
      id = R.id.sw_ride_delayed;
      SwitchCompat swRideDelayed = ViewBindings.findChildViewById(rootView, id);
      if (swRideDelayed == null) {
        break missingId;
      }
      id = R.id.sw_schedule_ride_last_reminder;
      SwitchCompat swScheduleRideLastReminder = ViewBindings.findChildViewById(rootView, id);
      if (swScheduleRideLastReminder == null) {
        break missingId;
      }
      id = R.id.sw_schedule_ride_reminder;
      SwitchCompat swScheduleRideReminder = ViewBindings.findChildViewById(rootView, id);
      if (swScheduleRideReminder == null) {
        break missingId;
      }
      id = R.id.sw_service_alerts;
      SwitchCompat swServiceAlerts = ViewBindings.findChildViewById(rootView, id);
      if (swServiceAlerts == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type fails here with ClassCastException.
      return new ActivityManageNotificationsBinding((RelativeLayout) rootView, binding_includedProgressBar, menuAlerts, menuRideRelated, submenuAlerts, submenuRideRelated, swGeneralAlerts, swImhere, swNoshow, swRideDelayed, swScheduleRideLastReminder, swScheduleRideReminder, swServiceAlerts, toolbar);
    }
    // getResourceName gives the package:type/entry form of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
