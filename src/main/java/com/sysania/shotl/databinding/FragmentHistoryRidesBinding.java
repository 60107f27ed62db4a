/*
 * Wraps an inflated fragment_history_rides view tree and keeps direct references to its
 * empty-state text and ride list, so callers skip repeated lookups. Both inflate overloads end in
 * bind, which finds each required child and either builds the binding or throws naming the first
 * child it could not find. getRoot returns the RelativeLayout the caller displays.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sysania.shotl.R;

/**
 * Binding for fragment_history_rides.
 */
public final class FragmentHistoryRidesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyMsg;

  @NonNull
  public final RecyclerView rvHistoryRides;

  private FragmentHistoryRidesBinding(@NonNull RelativeLayout rootView, @NonNull TextView emptyMsg, @NonNull RecyclerView rvHistoryRides) {
    this.rootView = rootView;
    this.emptyMsg = emptyMsg;
    this.rvHistoryRides = rvHistoryRides;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryRidesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryRidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is always the layout's own root, which bind
    // needs. Attaching is then done by hand, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_history_rides, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryRidesBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block leaves it naming the missing
    // child. For example, if empty_msg is found but rv_history_rides is not, the message names
    // rv_history_rides.
    missingId: {
      id = R.id.empty_msg;
      TextView emptyMsg = ViewBindings.findChildViewById(rootView, id);
      if (emptyMsg == null) {
        break missingId;
      }
      id = R.id.rv_history_rides;
      RecyclerView rvHistoryRides = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryRides == null) {
        break missingId;
      }

      return new FragmentHistoryRidesBinding((RelativeLayout) rootView, emptyMsg, rvHistoryRides);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
