/*
 * Concrete binding for smscode_signup_fragment that resolves twelve views and shows the phone
 * number from a SignupViewModel in txtCodeSentTo. setViewModel, or setVariable with ID 6, stores
 * the model, sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2. executeBindings
 * takes and clears the flags under the lock and, if either bit is set, reads getPhoneNumber and
 * writes it to txtCodeSentTo. The number is read once per pass, so a later change appears only
 * after another setViewModel or invalidateAll.
 */
package com.sysania.shotl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysania.shotl.R;

/**
 * Binding implementation for smscode_signup_fragment.
 */
public class SmscodeSignupFragmentBindingImpl extends SmscodeSignupFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These IDs fill slots 2 to 11; slot 0 is the root and slot 1 is txtCodeSentTo, which is
        // not in this map, giving the 12 slots passed to mapBindings.
        sViewsWithIds.put(R.id.btn_send_sms_code, 2);
        sViewsWithIds.put(R.id.et_input_code1, 3);
        sViewsWithIds.put(R.id.et_input_code2, 4);
        sViewsWithIds.put(R.id.et_input_code3, 5);
        sViewsWithIds.put(R.id.et_input_code4, 6);
        sViewsWithIds.put(R.id.included_progress_bar, 7);
        sViewsWithIds.put(R.id.layout_input_code, 8);
        sViewsWithIds.put(R.id.tv_sms_counter, 9);
        sViewsWithIds.put(R.id.txt_request_new_code, 10);
        sViewsWithIds.put(R.id.txt_verify_mobile_number, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SmscodeSignupFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SmscodeSignupFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 is an included progress-bar layout: it is wrapped with
        // ProgressBarConstraintBinding.bind when present and passed as null otherwise. All other
        // slots are cast straight to their widget types.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (bindings[7] != null) ? com.sysania.shotl.databinding.ProgressBarConstraintBinding.bind((android.view.View) bindings[7]) : null
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Like the root, txtCodeSentTo has its tag cleared; it is the only child this class writes
        // to later.
        this.txtCodeSentTo.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and schedules a pass, so txtCodeSentTo is written even before any view
        // model is set, with a null value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 6 is the view model's variable ID, the same one notified in setViewModel; any other ID
        // is refused with false.
        if (6 == variableId) {
            // A value that is not a SignupViewModel throws ClassCastException; null is accepted
            // and clears the model.
            setViewModel((com.sysania.shotl.features.signup.ui.SignupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sysania.shotl.features.signup.ui.SignupViewModel ViewModel) {
        // The field is written outside the lock; only the dirty flags are guarded.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks a new model. Together with 0x2 from invalidateAll, it makes up the 0x3
            // mask tested in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear that variable 6 changed before the rebind is requested.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sysania.shotl.features.signup.ui.SignupViewModel viewModel = mViewModel;
        java.lang.String viewModelPhoneNumber = null;
        // Runs when either bit is set, e.g. 0x2 right after construction or 0x1 after
        // setViewModel; with flags at 0 nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.phoneNumber
                viewModelPhoneNumber = viewModel.getPhoneNumber();
            }
            // With a null model the value stays null, so txtCodeSentTo ends up showing no text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCodeSentTo, viewModelPhoneNumber);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
