/*
 * Binds the activity_add_prebooking layout, whose root is a FrameLayout. inflate creates the views
 * and passes the root to bind, which finds each required view by id and keeps it in a final field.
 * Three children are included layouts: bind finds each include's root view by its id and wraps it
 * in that layout's own binding class, so their inner views are reached through
 * includedPrebookingHours, includedPrebookingNotAvailable and includedProgressBar. A binding is
 * built only once every view is present; otherwise bind throws.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sysania.shotl.R;

/**
 * Binding for activity_add_prebooking, the day strip and hour picker of a scheduled ride.
 */
public final class ActivityAddPrebookingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnAddPrebooking;

  /**
   * These three fields are binding objects for included layouts, not views; the views inside each
   * include are reached through its binding.
   */
  @NonNull
  public final LayoutPrebookingHoursBinding includedPrebookingHours;

  @NonNull
  public final LayoutPrebookingNotAvailableBinding includedPrebookingNotAvailable;

  @NonNull
  public final LayoutProgressCircleBinding includedProgressBar;

  @NonNull
  public final RecyclerView rvDaysPrebooking;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtMonthAndYear;

  @NonNull
  public final TextView txtPrebookingN;

  @NonNull
  public final TextView txtSelectDay;

  /**
   * Only bind calls this, after every lookup succeeded, so no argument is null.
   */
  private ActivityAddPrebookingBinding(@NonNull FrameLayout rootView, @NonNull Button btnAddPrebooking, @NonNull LayoutPrebookingHoursBinding includedPrebookingHours, @NonNull LayoutPrebookingNotAvailableBinding includedPrebookingNotAvailable, @NonNull LayoutProgressCircleBinding includedProgressBar, @NonNull RecyclerView rvDaysPrebooking, @NonNull Toolbar toolbar, @NonNull TextView txtMonthAndYear, @NonNull TextView txtPrebookingN, @NonNull TextView txtSelectDay) {
    this.rootView = rootView;
    this.btnAddPrebooking = btnAddPrebooking;
    this.includedPrebookingHours = includedPrebookingHours;
    this.includedPrebookingNotAvailable = includedPrebookingNotAvailable;
    this.includedProgressBar = includedProgressBar;
    this.rvDaysPrebooking = rvDaysPrebooking;
    this.toolbar = toolbar;
    this.txtMonthAndYear = txtMonthAndYear;
    this.txtPrebookingN = txtPrebookingN;
    this.txtSelectDay = txtSelectDay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPrebookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPrebookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and added by hand, so bind receives the layout root
    // itself. attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_prebooking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPrebookingBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, and the first one that finds nothing breaks out of the
    // block with id still naming that view; later views are not checked. For example, if
    // btn_add_prebooking exists but included_prebooking_hours does not, the exception names
    // included_prebooking_hours.
    missingId: {
      id = R.id.btn_add_prebooking;
      Button btnAddPrebooking = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPrebooking == null) {
        break missingId;
      }

      id = R.id.included_prebooking_hours;
      View includedPrebookingHours = ViewBindings.findChildViewById(rootView, id);
      if (includedPrebookingHours == null) {
        break missingId;
      }
      // The found view is the included layout's root. Its binding is made at once, before the
      // remaining lookups, and stored in the field instead of the view.
      LayoutPrebookingHoursBinding binding_includedPrebookingHours = LayoutPrebookingHoursBinding.bind(includedPrebookingHours);

      id = R.id.included_prebooking_not_available;
      View includedPrebookingNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (includedPrebookingNotAvailable == null) {
        break missingId;
      }
      LayoutPrebookingNotAvailableBinding binding_includedPrebookingNotAvailable = LayoutPrebookingNotAvailableBinding.bind(includedPrebookingNotAvailable);

      id = R.id.included_progress_bar;
      View includedProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (includedProgressBar == null) {
        break missingId;
      }
      LayoutProgressCircleBinding binding_includedProgressBar = LayoutProgressCircleBinding.bind(includedProgressBar);

      id = R.id.rv_days_prebooking;
      RecyclerView rvDaysPrebooking = ViewBindings.findChildViewById(rootView, id);
      if (rvDaysPrebooking == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_month_and_year;
      TextView txtMonthAndYear = ViewBindings.findChildViewById(rootView, id);
      if (txtMonthAndYear == null) {
        break missingId;
      }

      id = R.id.txt_prebooking_n;
      TextView txtPrebookingN = ViewBindings.findChildViewById(rootView, id);
      if (txtPrebookingN == null) {
        break missingId;
      }

      id = R.id.txt_select_day;
      TextView txtSelectDay = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectDay == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a view of any other type throws ClassCastException.
      return new ActivityAddPrebookingBinding((FrameLayout) rootView, btnAddPrebooking, binding_includedPrebookingHours, binding_includedPrebookingNotAvailable, binding_includedProgressBar, rvDaysPrebooking, toolbar, txtMonthAndYear, txtPrebookingN, txtSelectDay);
    }
    // getResourceName turns the saved id into the resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
