/*
 * Wraps an inflated item_area_legend row, holding its root LinearLayout, the legend image view and
 * the area name text view. inflate creates the row and delegates to bind. bind looks up each child
 * in order and fails fast with the name of the first missing id.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysania.shotl.R;

/**
 * Binding for item_area_legend: the colour swatch and name of one area.
 */
public final class ItemAreaLegendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLegend;

  @NonNull
  public final TextView tvAreaName;

  /**
   * Private; only bind creates instances, after every lookup has succeeded.
   */
  private ItemAreaLegendBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLegend, @NonNull TextView tvAreaName) {
    this.rootView = rootView;
    this.ivLegend = ivLegend;
    this.tvAreaName = tvAreaName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAreaLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAreaLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still takes layout params from parent. The view is added
    // afterwards only if attachToParent is true.
    View root = inflater.inflate(R.layout.item_area_legend, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAreaLegendBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last looked-up id, so a break reports exactly the view that was missing.
    missingId: {
      id = R.id.iv_legend;
      ImageView ivLegend = ViewBindings.findChildViewById(rootView, id);
      if (ivLegend == null) {
        break missingId;
      }

      // Looked up only after ivLegend was found. Example: if both are missing, the error names
      // iv_legend.
      id = R.id.tv_area_name;
      TextView tvAreaName = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new ItemAreaLegendBinding((LinearLayout) rootView, ivLegend, tvAreaName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The lookup failure is reported as a NullPointerException carrying the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
