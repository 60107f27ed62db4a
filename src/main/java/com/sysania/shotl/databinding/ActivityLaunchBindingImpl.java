/*
 * Keeps the launch screen in step with LaunchViewModel through a dirty-flag cycle. setViewModel
 * and LiveData changes set bits in mDirtyFlags and request a rebind; executeBindings later reads
 * and clears those bits and updates only the views they cover. Bit 0x1 comes from the
 * visibilitySubtitle LiveData through onFieldChange, 0x2 from a new view model, and 0x4 from
 * invalidateAll. Subtitle visibility is recomputed whenever any bit is set, but the disclaimer
 * click listeners are replaced only on 0x2 or 0x4. A single OnClickListenerImpl is kept and
 * pointed at whichever model is current.
 */
package com.sysania.shotl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysania.shotl.R;

/**
 * Drives the launch views from LaunchViewModel: visibilitySubtitle shows or hides the subtitle,
 * and both legal disclaimers open the legal documents.
 */
public class ActivityLaunchBindingImpl extends ActivityLaunchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1–3 are the bound views, found by tag; slots 4–11 are found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.included_progress_bar, 4);
        sViewsWithIds.put(R.id.btn_settings, 5);
        sViewsWithIds.put(R.id.img_vehicle, 6);
        sViewsWithIds.put(R.id.txt_welcome, 7);
        sViewsWithIds.put(R.id.layout_phone, 8);
        sViewsWithIds.put(R.id.ccp, 9);
        sViewsWithIds.put(R.id.et_phone, 10);
        sViewsWithIds.put(R.id.btn_login, 11);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private OnClickListenerImpl mViewModelGoToLegalDocumentsAndroidViewViewOnClickListener;

    public ActivityLaunchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 12 slots: the root, three views found by tag and eight found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Slots reach the base constructor by position, not by number. For example, btnLogin comes
     * from slot 11 and txtSubtitle from slot 1, so swapping two casts of the same type would bind
     * the wrong view without any error.
     */
    private ActivityLaunchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: 0 watches the visibilitySubtitle LiveData.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[5]
            , (com.hbb20.CountryCodePicker) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (bindings[4] != null) ? com.sysania.shotl.databinding.LayoutProgressCircleBinding.bind((android.view.View) bindings[4]) : null
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This clears the tags mapBindings used to find the three bound views, which have no entry
        // in sViewsWithIds.
        this.txtLegalDisclaimerFooter.setTag(null);
        this.txtLegalDisclaimerHeader.setTag(null);
        this.txtSubtitle.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x4, which passes both the 0x7 and 0x6 masks. The first pass
        // therefore sets the listeners and subtitle visibility even before any view model exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 replaces any pending bits, including the all-ones starting value.
                // Because 0x4 is inside both masks, the next pass still refreshes every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false and leaves the binding
        // unchanged.
        if (com.sysania.shotl.BR.viewModel == variableId) {
            setViewModel((com.sysania.shotl.features.launch.ui.LaunchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sysania.shotl.features.launch.ui.LaunchViewModel ViewModel) {
        // The field is assigned before bit 0x2 is set, so the pass that requestRebind schedules
        // reads the new model. notifyPropertyChanged tells observers of this binding that
        // viewModel changed.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.sysania.shotl.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is only registered by updateLiveDataRegistration(0, ...) in
                // executeBindings, so object here is the visibilitySubtitle LiveData.
                return onChangeViewModelVisibilitySubtitle((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVisibilitySubtitle(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelVisibilitySubtitle, int fieldId) {
        // A LiveData change reports BR._all. Only then is 0x1 set and true returned, and a true
        // result is what makes the base class schedule a rebind.
        if (fieldId == com.sysania.shotl.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sysania.shotl.features.launch.ui.LaunchViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelVisibilitySubtitle = null;
        java.lang.Boolean viewModelVisibilitySubtitleGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelVisibilitySubtitleGetValue = false;
        android.view.View.OnClickListener viewModelGoToLegalDocumentsAndroidViewViewOnClickListener = null;

        // Mask 0x7 matches any of the three bits. For example, a LiveData update that sets only
        // 0x1 enters this block and re-reads the value. The inner 0x6 test fails, though, so the
        // listener variable stays null and the disclaimer listeners are left untouched below.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.visibilitySubtitle
                    viewModelVisibilitySubtitle = viewModel.getVisibilitySubtitle();
                }
                // Registration for slot 0 is renewed on every pass. A new LiveData replaces the
                // old one, and null (no model) drops the old registration, so changes from a
                // discarded model no longer set 0x1.
                updateLiveDataRegistration(0, viewModelVisibilitySubtitle);


                if (viewModelVisibilitySubtitle != null) {
                    // read viewModel.visibilitySubtitle.getValue()
                    viewModelVisibilitySubtitleGetValue = viewModelVisibilitySubtitle.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.visibilitySubtitle.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelVisibilitySubtitleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVisibilitySubtitleGetValue);
            if ((dirtyFlags & 0x6L) != 0) {

                    // With a null model the listener stays null, so both disclaimers get a null
                    // click listener below. Otherwise the cached OnClickListenerImpl is created on
                    // first use and repointed at the current model, so no new object is allocated
                    // per pass.
                    if (viewModel != null) {
                        // read viewModel::goToLegalDocuments
                        viewModelGoToLegalDocumentsAndroidViewViewOnClickListener = (((mViewModelGoToLegalDocumentsAndroidViewViewOnClickListener == null) ? (mViewModelGoToLegalDocumentsAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelGoToLegalDocumentsAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.txtLegalDisclaimerFooter.setOnClickListener(viewModelGoToLegalDocumentsAndroidViewViewOnClickListener);
            // Both disclaimers share the same listener instance, so a click on either calls the
            // same model method.
            this.txtLegalDisclaimerHeader.setOnClickListener(viewModelGoToLegalDocumentsAndroidViewViewOnClickListener);
        }
        // Runs whenever any flag is set. ShotlBindingAdapter.setVisibility receives the unboxed
        // boolean for txtSubtitle, which is false whenever the value was null.
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            com.sysania.shotl.common.ui.ShotlBindingAdapter.setVisibility(this.txtSubtitle, androidxDatabindingViewDataBindingSafeUnboxViewModelVisibilitySubtitleGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model whose goToLegalDocuments runs on click. It is replaced on each rebind that
         * carries bit 0x2 or 0x4 and has a non-null model.
         */
        private com.sysania.shotl.features.launch.ui.LaunchViewModel value;
        public OnClickListenerImpl setValue(com.sysania.shotl.features.launch.ui.LaunchViewModel value) {
            this.value = value;
            // Returns null for a null model so that no listener gets installed. Otherwise it
            // returns itself so the caller can assign and cache it in one expression.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // In the shown code, setValue is only given a non-null model before this listener is
            // attached.
            this.value.goToLegalDocuments();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.visibilitySubtitle
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end flag
}
