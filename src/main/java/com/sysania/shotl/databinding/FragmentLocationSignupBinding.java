/*
 * Declares the typed handle for fragment_location_signup under the data-binding runtime: the
 * locate button, an animation image, the included progress-bar layout as its own binding, and the
 * map view. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout's id,
 * and bind resolves a view against the same id. The concrete subclass supplies the located views
 * through the protected constructor.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import com.sysania.shotl.R;

/**
 * Data binding for fragment_location_signup: the map and the button that sends the location.
 */
public abstract class FragmentLocationSignupBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLocate;

  @NonNull
  public final ImageView imgAnimation;

  @NonNull
  public final ProgressBarConstraintBinding includedProgressBar;

  @NonNull
  public final MapView map;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass watches; the view
   * arguments are stored as given.
   */
  protected FragmentLocationSignupBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnLocate, ImageView imgAnimation, ProgressBarConstraintBinding includedProgressBar, MapView map) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLocate = btnLocate;
    this.imgAnimation = imgAnimation;
    this.includedProgressBar = includedProgressBar;
    this.map = map;
  }

  @NonNull
  public static FragmentLocationSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLocationSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLocationSignupBinding>inflateInternal(inflater, R.layout.fragment_location_signup, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLocationSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLocationSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached, with a null parent and no attach, so the caller must add getRoot
    // to a container itself.
    return ViewDataBinding.<FragmentLocationSignupBinding>inflateInternal(inflater, R.layout.fragment_location_signup, null, false, component);
  }

  public static FragmentLocationSignupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLocationSignupBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so the runtime builds the matching binding for view; the cast relies
    // on that id mapping to this type.
    return (FragmentLocationSignupBinding)bind(component, view, R.layout.fragment_location_signup);
  }
}
