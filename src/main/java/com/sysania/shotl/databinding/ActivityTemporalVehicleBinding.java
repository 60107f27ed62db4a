/*
 * Declares the typed view fields and the view-model slot of the temporal-vehicle layout, plus
 * static factories that create or attach a binding. All inflate overloads end in
 * ViewDataBinding.inflateInternal with this layout id, and both bind overloads end in
 * ViewDataBinding.bind. These return the layout's concrete subclass, which fills mViewModel
 * through setViewModel. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.sysania.shotl.features.temporalvehicle.ui.TemporalVehicleViewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysania.shotl.R;

/**
 * Binding for activity_temporal_vehicle, the screen shown between a booking or an account deletion and the next screen.
 */
public abstract class ActivityTemporalVehicleBinding extends ViewDataBinding {
  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ImageView imgVehicle;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Written by the subclass's setViewModel and read by getViewModel and the binding pass; null
   * until a model is set.
   */
  @Bindable
  protected TemporalVehicleViewModel mViewModel;

  protected ActivityTemporalVehicleBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      Button btnContinue,
      ImageView imgVehicle,
      TextView txtSubtitle,
      TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.imgVehicle = imgVehicle;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  /**
   * Implementations store the model and schedule a rebind so the views follow it.
   */
  public abstract void setViewModel(@Nullable TemporalVehicleViewModel viewModel);

  @Nullable
  public TemporalVehicleViewModel getViewModel() {
    // Returns null until setViewModel has been called with a model.
    return mViewModel;
  }

  @NonNull
  public static ActivityTemporalVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTemporalVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the library which concrete binding class to build for the inflated tree.
    return ViewDataBinding.<ActivityTemporalVehicleBinding>inflateInternal(inflater, R.layout.activity_temporal_vehicle, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTemporalVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTemporalVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.<ActivityTemporalVehicleBinding>inflateInternal(inflater, R.layout.activity_temporal_vehicle, null, false, component);
  }

  public static ActivityTemporalVehicleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTemporalVehicleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from activity_temporal_vehicle, since the library picks
    // the binding by that layout id.
    return (ActivityTemporalVehicleBinding)bind(component, view, R.layout.activity_temporal_vehicle);
  }
}
