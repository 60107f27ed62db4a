/*
 * Concrete binding for the contact-us layout that keeps the email, phone and contact-times text
 * views in step with the view model's contact-info LiveData. setViewModel, invalidateAll and a
 * change in that LiveData each set a bit in mDirtyFlags and request a rebind. executeBindings then
 * takes the bits, re-registers the LiveData under local field 0, and copies the current
 * ContactInfoArea's email, phone and contact times into the three views. Replacing the view model
 * and replacing the value inside the LiveData both end in the same text refresh.
 */
package com.sysania.shotl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysania.shotl.R;

/**
 * Binding implementation for activity_contact_us.
 */
public class ActivityContactUsBindingImpl extends ActivityContactUsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The three text views bound to contact data take indices 1 to 3 through their binding
        // tags, so only the views from 4 up are listed by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.included_progress_bar, 4);
        sViewsWithIds.put(R.id.layout_contact_email, 5);
        sViewsWithIds.put(R.id.linear_contact_info, 6);
        sViewsWithIds.put(R.id.relative_call_us, 7);
        sViewsWithIds.put(R.id.relative_select_area, 8);
        sViewsWithIds.put(R.id.sp_areas, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.txt_external_info_url, 11);
        sViewsWithIds.put(R.id.version_name, 12);
    }

    public ActivityContactUsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 covers index 0 plus the indices 1 to 12 read by the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityContactUsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one watched-observable slot, which holds the contact-info LiveData at
        // local field 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (bindings[4] != null) ? com.sysania.shotl.databinding.LayoutProgressCircleBinding.bind((android.view.View) bindings[4]) : null
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.Spinner) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the binding tags on the bound text views once they have been found, so the tags
        // no longer mark those views.
        this.email.setTag(null);
        // mboundView2 and mboundView3 have no id and are kept only here. They receive the phone
        // and the contact times.
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Starts with a full refresh, so the texts are set on the first pass even without a view
        // model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means refresh everything. It lies inside mask 0x7, so it alone triggers
                // the full text update and the LiveData re-registration.
                mDirtyFlags = 0x2L;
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
        // 6 is the id that setViewModel announces. Other ids return false, and a value of another
        // type throws ClassCastException.
        if (6 == variableId) {
            setViewModel((com.sysania.shotl.features.contact.ui.ContactInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sysania.shotl.features.contact.ui.ContactInfoViewModel ViewModel) {
        // Bit 0x1 marks a new view model, and property 6 is announced before the rebind is
        // scheduled.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the contact-info LiveData registered in executeBindings. No other slots
        // exist, so any other id is ignored.
        if (localFieldId == 0) {
            return onChangeViewModelContactInfoData((androidx.lifecycle.MutableLiveData<com.sysania.domain.entities.ContactInfoArea>) object, fieldId);
        }
        return false;
    }

    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    private boolean onChangeViewModelContactInfoData(androidx.lifecycle.MutableLiveData<com.sysania.domain.entities.ContactInfoArea> ViewModelContactInfoData, int fieldId) {
        // Only fieldId 0, a change of the whole value, sets bit 0x4 and returns true, which makes
        // the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change that arrives mid-bind
            // sets new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sysania.shotl.features.contact.ui.ContactInfoViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<com.sysania.domain.entities.ContactInfoArea> viewModelContactInfoData = null;
        com.sysania.domain.entities.ContactInfoArea area = null;
        java.lang.String email = null;
        java.lang.String phone = null;
        java.lang.String contactTimes = null;
        // Mask 0x7 joins a new view model (0x1), a full refresh (0x2) and a new LiveData value
        // (0x4). For example, when the LiveData emits a new area the flags become 0x4, and 0x4 &
        // 0x7 is nonzero, so all three texts are recomputed.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.contactInfoData
                viewModelContactInfoData = viewModel.getContactInfoData();
            }
            // Called even when the LiveData is null, so switching view models stops watching the
            // old LiveData. The observation only takes effect once a lifecycle owner is set on the
            // binding.
            updateLiveDataRegistration(0, viewModelContactInfoData);
            if (viewModelContactInfoData != null) {
                // A LiveData with no value yields a null area, which clears all three texts.
                area = viewModelContactInfoData.getValue();
            }
            if (area != null) {
                email = area.getEmail();
                phone = area.getPhone();
                contactTimes = area.getContactTimes();
            }
            // this.email is the TextView field, and the bare email here is the local string that
            // shadows it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, email);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, phone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, contactTimes);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
