/*
 * Gives typed access to the views of the activity_my_rides layout: a toolbar, a tab bar with a
 * ViewPager2 pager, a connectivity alert container and two included layouts. inflate builds the
 * tree and hands the root to bind. bind looks up each required child by id in order and wraps the
 * connectivity and progress includes in their own bindings as it goes. If any lookup returns null,
 * bind stops and throws with that id's resource name, so a returned binding always has every field
 * set. The root is kept privately and returned by getRoot.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.sysania.shotl.R;

/**
 * Binding for activity_my_rides.
 */
public final class ActivityMyRidesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AlertMessageConnectivityBinding includedLayoutConnectivity;

  @NonNull
  public final LayoutProgressCircleBinding includedProgressBar;

  @NonNull
  public final RelativeLayout layoutAlertNoConnectivity;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMyRidesBinding(@NonNull RelativeLayout rootView, @NonNull AlertMessageConnectivityBinding includedLayoutConnectivity, @NonNull LayoutProgressCircleBinding includedProgressBar, @NonNull RelativeLayout layoutAlertNoConnectivity, @NonNull ViewPager2 pager, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.includedLayoutConnectivity = includedLayoutConnectivity;
    this.includedProgressBar = includedProgressBar;
    this.layoutAlertNoConnectivity = layoutAlertNoConnectivity;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyRidesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyRidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout's root rather than parent, which is what
    // bind must receive; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_my_rides, parent, false);
    // Requires a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyRidesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this fixed order, so when several views are missing the exception names the
    // earliest one here.
    missingId: {
      id = R.id.included_layout_connectivity;
      View includedLayoutConnectivity = ViewBindings.findChildViewById(rootView, id);
      if (includedLayoutConnectivity == null) {
        break missingId;
      }
      // The nested binding is created as soon as the include is found, before the remaining outer
      // lookups run.
      AlertMessageConnectivityBinding binding_includedLayoutConnectivity = AlertMessageConnectivityBinding.bind(includedLayoutConnectivity);
      id = R.id.included_progress_bar;
      View includedProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (includedProgressBar == null) {
        break missingId;
      }
      LayoutProgressCircleBinding binding_includedProgressBar = LayoutProgressCircleBinding.bind(includedProgressBar);
      id = R.id.layout_alert_no_connectivity;
      RelativeLayout layoutAlertNoConnectivity = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlertNoConnectivity == null) {
        break missingId;
      }
      id = R.id.pager;
      // ViewBindings.findChildViewById searches the descendants of rootView, so these views may
      // sit at any depth under the root.
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout.
      return new ActivityMyRidesBinding((RelativeLayout) rootView, binding_includedLayoutConnectivity, binding_includedProgressBar, layoutAlertNoConnectivity, pager, tabLayout, toolbar);
    }
    // Reached only through a break, so id names the first missing view; for example, a layout
    // without pager fails after both includes and the alert container were found, and pager's
    // resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
