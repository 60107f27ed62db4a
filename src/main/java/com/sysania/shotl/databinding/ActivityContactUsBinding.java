/*
 * Declares the view handles and the bindable ContactInfoViewModel for the contact-us layout, and
 * leaves setViewModel and the filling of texts to the subclass. The inflate and bind overloads all
 * lead into ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id. When
 * the caller supplies no DataBindingComponent, they pass the default one. The view fields are set
 * once in the constructor, and mViewModel is the only state that changes afterwards.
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
 * Base binding for activity_contact_us.
 */
public abstract class ActivityContactUsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView email;

  /**
   * Held as the included layout's own binding, so its views are reached through it.
   */
  @NonNull
  public final com.sysania.shotl.databinding.LayoutProgressCircleBinding includedProgressBar;

  @NonNull
  public final android.widget.RelativeLayout layoutContactEmail;

  @NonNull
  public final android.widget.LinearLayout linearContactInfo;

  @NonNull
  public final android.widget.RelativeLayout relativeCallUs;

  @NonNull
  public final android.widget.RelativeLayout relativeSelectArea;

  /**
   * Exposed for callers to fill and listen to; nothing in the binding sets its adapter.
   */
  @NonNull
  public final android.widget.Spinner spAreas;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.TextView txtExternalInfoUrl;

  @NonNull
  public final android.widget.TextView versionName;

  /**
   * Last view model passed to setViewModel, null until then. The subclass reads its contact-info
   * data when binding.
   */
  @Bindable
  protected com.sysania.shotl.features.contact.ui.ContactInfoViewModel mViewModel;

  /**
   * _localFieldCount sizes the base class's table of watched observables. The subclass passes 1
   * for the view model's LiveData.
   */
  protected ActivityContactUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView email,
      com.sysania.shotl.databinding.LayoutProgressCircleBinding includedProgressBar,
      android.widget.RelativeLayout layoutContactEmail,
      android.widget.LinearLayout linearContactInfo,
      android.widget.RelativeLayout relativeCallUs,
      android.widget.RelativeLayout relativeSelectArea,
      android.widget.Spinner spAreas,
      androidx.appcompat.widget.Toolbar toolbar,
      android.widget.TextView txtExternalInfoUrl,
      android.widget.TextView versionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.email = email;
    this.includedProgressBar = includedProgressBar;
    this.layoutContactEmail = layoutContactEmail;
    this.linearContactInfo = linearContactInfo;
    this.relativeCallUs = relativeCallUs;
    this.relativeSelectArea = relativeSelectArea;
    this.spAreas = spAreas;
    this.toolbar = toolbar;
    this.txtExternalInfoUrl = txtExternalInfoUrl;
    this.versionName = versionName;
  }

  /**
   * The implementation stores the view model and schedules a rebind that reads its contact info.
   */
  public abstract void setViewModel(@Nullable com.sysania.shotl.features.contact.ui.ContactInfoViewModel viewModel);

  @Nullable
  public com.sysania.shotl.features.contact.ui.ContactInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root before the binding is
    // returned.
    return ViewDataBinding.<ActivityContactUsBinding>inflateInternal(inflater, R.layout.activity_contact_us, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the layout gets no parent layout params and is not attached.
    return ViewDataBinding.<ActivityContactUsBinding>inflateInternal(inflater, R.layout.activity_contact_us, null, false, component);
  }

  public static ActivityContactUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContactUsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind finds the binding for this layout id, so the cast holds when view is the root
    // of activity_contact_us.
    return (ActivityContactUsBinding)bind(component, view, R.layout.activity_contact_us);
  }
}
