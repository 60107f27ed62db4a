/*
 * Keeps the profile screen's views in step with a ProfileViewModel. It shows the profile's email,
 * full name, transport card code and phone, and toggles the editability of five views from an
 * editable flag. Two observed slots feed it: slot 0 holds a StateFlow<Boolean> and slot 1 a
 * MutableLiveData<Profile>. A change on either, or a call to setViewModel, ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears the bits, reruns only
 * the groups whose mask matches and re-registers the sources it reads; invalidateAll also sets the
 * bit that writes the delete-account text.
 */
package com.sysania.shotl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysania.shotl.R;

public class ActivityProfileBindingImpl extends ActivityProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 7 are omitted here; they are exactly the views whose tags the constructor
        // resets.
        sViewsWithIds.put(R.id.included_progress_bar, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.img_arrow, 10);
        sViewsWithIds.put(R.id.llSubscriptionPass, 11);
        sViewsWithIds.put(R.id.ivSubscriptionPassHint, 12);
        sViewsWithIds.put(R.id.img_wheelchair, 13);
        sViewsWithIds.put(R.id.txt_wheelchair, 14);
        sViewsWithIds.put(R.id.btn_wheelchair, 15);
        sViewsWithIds.put(R.id.btn_logout, 16);
    }

    public ActivityProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots cover indexes 0 through 16, the highest being btn_logout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observable slots 0 and 1, which onFieldChange and executeBindings use for
        // the editable flow and the profile LiveData. Any new observed source needs this count
        // raised to cover its slot.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.Button) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (bindings[8] != null) ? com.sysania.shotl.databinding.LayoutProgressCircleBinding.bind((android.view.View) bindings[8]) : null
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            );
        // Resets the tags of the views at slots 0 to 7, the ones absent from sViewsWithIds.
        this.activityProfile.setTag(null);
        this.etEmail.setTag(null);
        this.etFullname.setTag(null);
        this.etTransportCard.setTag(null);
        this.relativeWheelchair.setTag(null);
        this.txtChangePassword.setTag(null);
        this.txtDeleteAccount.setTag(null);
        this.txtPhoneNumber.setTag(null);
        setRootTag(root);
        // Leaves only flag 3 set, and every mask in executeBindings includes it. So the first pass
        // reads both sources, registers them and writes the delete-account text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with 0x8. Since 0x8 lies inside 0xd, 0xe and the 0x8
                // mask, the next pass refreshes every view.
                mDirtyFlags = 0x8L;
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
        // 6 is the id routed to the view model; other ids return false and change nothing.
        if (6 == variableId) {
            setViewModel((com.sysania.shotl.features.profile.ui.ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sysania.shotl.features.profile.ui.ProfileViewModel ViewModel) {
        // The steps run in order: store the model, set flag 2 (0x4), announce property 6, then
        // rebind. 0x4 falls in both 0xd and 0xe, so a new model makes the next pass re-read and
        // re-register both of its sources.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given at registration: 0 for the editable flow and 1 for the
        // profile data. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEditable((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelProfileData((androidx.lifecycle.MutableLiveData<com.sysania.domain.entities.Profile>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEditable(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelEditable, int fieldId) {
        // Only fieldId 0, a change of the whole value, sets flag 0 (0x1). Returning true lets the
        // base class schedule a rebind; any other id returns false and causes none.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelProfileData(androidx.lifecycle.MutableLiveData<com.sysania.domain.entities.Profile> ViewModelProfileData, int fieldId) {
        // Same rule for the profile LiveData, setting flag 1 (0x2).
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock. A change arriving during this pass
            // therefore sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one model even if setViewModel runs
        // meanwhile.
        com.sysania.shotl.features.profile.ui.ProfileViewModel viewModel = mViewModel;
        java.lang.String viewModelProfileDataProfilePhone = null;
        java.lang.Boolean viewModelEditableGetValue = null;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewModelEditable = null;
        java.lang.String viewModelProfileDataProfileTransportCardCode = null;
        androidx.lifecycle.MutableLiveData<com.sysania.domain.entities.Profile> viewModelProfileData = null;
        java.lang.String viewModelProfileDataProfileFullname = null;
        java.lang.String viewModelProfileDataProfileEmail = null;
        com.sysania.domain.entities.Profile viewModelProfileDataGetValue = null;
        boolean viewModelEditableGetValueBoolean0 = false;

        // 0xf covers all four flags, and each later branch needs at least one of them.
        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is flags 0, 2 and 3: the editable flag changed, a new model was set, or
                // invalidateAll ran. For example, a profile-only change gives 0x2, and 0x2 & 0xd
                // is 0, so the editable flow is neither read nor re-registered.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.editable
                            viewModelEditable = viewModel.getEditable();
                        }
                        // Ties slot 0 to the current flow on each pass, so a later emission
                        // reaches onFieldChange with localFieldId 0. With a null model, null is
                        // passed here.
                        androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelEditable);


                        if (viewModelEditable != null) {
                            // read viewModel.editable.getValue()
                            viewModelEditableGetValue = viewModelEditable.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.editable.getValue())
                        viewModelEditableGetValueBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEditableGetValue);
                }
                // 0xe is flags 1, 2 and 3: the profile data changed, a new model was set, or
                // invalidateAll ran.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.profileData
                            viewModelProfileData = viewModel.getProfileData();
                        }
                        // Same registration step for slot 1, using the LiveData.
                        updateLiveDataRegistration(1, viewModelProfileData);


                        if (viewModelProfileData != null) {
                            // read viewModel.profileData.getValue()
                            viewModelProfileDataGetValue = viewModelProfileData.getValue();
                        }


                        // A null profile leaves all four strings null, and those nulls are still
                        // written below.
                        if (viewModelProfileDataGetValue != null) {
                            // read viewModel.profileData.getValue().phone
                            viewModelProfileDataProfilePhone = viewModelProfileDataGetValue.getPhone();
                            // read viewModel.profileData.getValue().email
                            viewModelProfileDataProfileEmail = viewModelProfileDataGetValue.getEmail();
                            // read viewModel.profileData.getValue().transportCardCode
                            viewModelProfileDataProfileTransportCardCode = viewModelProfileDataGetValue.getTransportCardCode();
                            // read viewModel.profileData.getValue().fullname
                            viewModelProfileDataProfileFullname = viewModelProfileDataGetValue.getFullname();
                        }
                }
        }
        // Uses the same mask as the read above, so text is only written when the strings were just
        // read; otherwise they would still hold their null defaults here.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etEmail, viewModelProfileDataProfileEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etFullname, viewModelProfileDataProfileFullname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etTransportCard, viewModelProfileDataProfileTransportCardCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPhoneNumber, viewModelProfileDataProfilePhone);
        }
        // Uses the same mask as the editable read; all five views share one boolean.
        if ((dirtyFlags & 0xdL) != 0) {

            com.sysania.shotl.common.ui.ShotlBindingAdapter.setEditTextEditable(this.etEmail, viewModelEditableGetValueBoolean0);
            com.sysania.shotl.common.ui.ShotlBindingAdapter.setEditTextEditable(this.etFullname, viewModelEditableGetValueBoolean0);
            com.sysania.shotl.common.ui.ShotlBindingAdapter.setEditTextEditable(this.etTransportCard, viewModelEditableGetValueBoolean0);
            com.sysania.shotl.common.ui.ShotlBindingAdapter.setEditTextEditable(this.relativeWheelchair, viewModelEditableGetValueBoolean0);
            com.sysania.shotl.common.ui.ShotlBindingAdapter.setEditTextEditable(this.txtChangePassword, viewModelEditableGetValueBoolean0);
        }
        // Flag 3 is set only by invalidateAll. The HTML string resource is therefore written on
        // the first pass and after later invalidations, not on data changes.
        if ((dirtyFlags & 0x8L) != 0) {

            com.sysania.shotl.common.ui.ShotlBindingAdapter.setTextHtml(this.txtDeleteAccount, txtDeleteAccount.getResources().getString(R.string.delete_your_account));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.editable
        flag 1 (0x2L): viewModel.profileData
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag mapping end*/
}
