/*
 * Declares the views of activity_overlapping_areas and its OverlappingAreasViewModel variable as a
 * data binding base class; a subclass does the view lookup. Both inflate overloads and bind pass
 * R.layout.activity_overlapping_areas and the default DataBindingComponent to ViewDataBinding.
 * That call creates the binding registered for the layout and returns it as this type. The view
 * fields are set once in the constructor. mViewModel is the only mutable state, written by the
 * subclass's setViewModel and read by getViewModel.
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
 * Base binding for activity_overlapping_areas: the list of areas to choose from and the continue button.
 */
public abstract class ActivityOverlappingAreasBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnContinue;

  @NonNull
  public final com.sysania.shotl.databinding.LayoutProgressCircleBinding includedProgressBar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvOverlappingAreas;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @Bindable
  protected com.sysania.shotl.features.areas.overlappingareas.ui.OverlappingAreasViewModel mViewModel;

  /**
   * The view arguments are taken in this order (button, include, list, toolbar), which differs
   * from the slot order the subclass uses, so both sides must change together.
   */
  protected ActivityOverlappingAreasBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnContinue,
      com.sysania.shotl.databinding.LayoutProgressCircleBinding includedProgressBar,
      androidx.recyclerview.widget.RecyclerView rvOverlappingAreas,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.includedProgressBar = includedProgressBar;
    this.rvOverlappingAreas = rvOverlappingAreas;
    this.toolbar = toolbar;
  }

  /**
   * Implemented by the subclass; the annotation allows null.
   */
  public abstract void setViewModel(@Nullable com.sysania.shotl.features.areas.overlappingareas.ui.OverlappingAreasViewModel viewModel);

  @Nullable
  public com.sysania.shotl.features.areas.overlappingareas.ui.OverlappingAreasViewModel getViewModel() {
    // Returns null until setViewModel has been called.
    return mViewModel;
  }

  @NonNull
  public static ActivityOverlappingAreasBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Always uses the default component; root and attachToRoot are handed to the inflation as in
    // LayoutInflater.inflate.
    return ViewDataBinding.<ActivityOverlappingAreasBinding>inflateInternal(inflater, R.layout.activity_overlapping_areas, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOverlappingAreasBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument inflate with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  public static ActivityOverlappingAreasBinding bind(@NonNull View view) {
    // view is expected to be the root of an activity_overlapping_areas layout; the inherited bind
    // returns a ViewDataBinding chosen by layout id, hence the cast.
    return (ActivityOverlappingAreasBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_overlapping_areas);
  }
}
