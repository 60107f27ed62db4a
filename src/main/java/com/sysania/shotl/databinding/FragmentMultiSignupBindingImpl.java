/*
 * Concrete binding for fragment_multi_signup that shows or hides three input views from
 * LiveData<Boolean> values on SignupViewModel. setViewModel and invalidateAll set bits in
 * mDirtyFlags and request a rebind. In executeBindings, each view's block runs only if its own
 * bit, the model bit or the invalidate bit is set. Each block re-registers its LiveData in a
 * local-field slot, so a later value change returns through onFieldChange, sets that slot's bit
 * and reruns only that block.
 */
package com.sysania.shotl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysania.shotl.R;

/**
 * Binding implementation for fragment_multi_signup.
 */
public class FragmentMultiSignupBindingImpl extends FragmentMultiSignupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only views without expressions are keyed here; the checkbox, id field and birth-date
        // text reach slots 1 to 3 through their layout tags during mapBindings.
        sViewsWithIds.put(R.id.btn_send_detail, 4);
        sViewsWithIds.put(R.id.included_progress_bar, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentMultiSignupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMultiSignupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one per observed LiveData: slot 0 is the id number, 1 the birth date
        // and 2 the wheelchair, matching dirty bits 0x1, 0x2 and 0x4.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[4]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (bindings[5] != null) ? com.sysania.shotl.databinding.ProgressBarConstraintBinding.bind((android.view.View) bindings[5]) : null
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags used to locate these views so no layout tags remain on them.
        this.chWheelchair.setTag(null);
        this.etIdNumber.setTag(null);
        this.txtDateBirth.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate-all bit 0x10, which every mask in executeBindings
                // includes, so all three visibilities are recomputed.
                mDirtyFlags = 0x10L;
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
        // 6 is the variable id this binding treats as the view model, the same id later passed to
        // notifyPropertyChanged. Any other id is rejected with false.
        if (6 == variableId) {
            setViewModel((com.sysania.shotl.features.signup.ui.SignupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sysania.shotl.features.signup.ui.SignupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 marks a new model. It is in all three masks, so replacing the model rereads
            // every LiveData from it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 2 watch the id number, birth date and wheelchair visibilities; any change of
        // their value (field 0) rebinds.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 3) {
            synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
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
        com.sysania.shotl.features.signup.ui.SignupViewModel viewModel = mViewModel;
        // Mask 0x19 combines invalidate 0x10, model 0x8 and slot-0 bit 0x1. For example, a change
        // to visibilityIdNumber sets only 0x1, so this block runs and the other two are skipped.
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.lifecycle.LiveData<java.lang.Boolean> visibility = null;
            if (viewModel != null) {
                // read viewModel.visibilityIdNumber
                visibility = viewModel.getVisibilityIdNumber();
            }
            // Swaps the observer in slot 0 to the current LiveData, or drops it when the model or
            // the LiveData is null.
            updateLiveDataRegistration(0, visibility);
            // safeUnbox turns a null value into false, so with no model or no value yet the field
            // is GONE and takes no layout space.
            boolean shown = androidx.databinding.ViewDataBinding.safeUnbox(visibility != null ? visibility.getValue() : null);
            this.etIdNumber.setVisibility(shown ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.lifecycle.LiveData<java.lang.Boolean> visibility = null;
            if (viewModel != null) {
                // read viewModel.visibilityDateBirth
                visibility = viewModel.getVisibilityDateBirth();
            }
            updateLiveDataRegistration(1, visibility);
            boolean shown = androidx.databinding.ViewDataBinding.safeUnbox(visibility != null ? visibility.getValue() : null);
            this.txtDateBirth.setVisibility(shown ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // 0x1c combines 0x10, 0x8 and the wheelchair slot bit 0x4.
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.lifecycle.LiveData<java.lang.Boolean> visibility = null;
            if (viewModel != null) {
                // read viewModel.visibilityWheelchair
                visibility = viewModel.getVisibilityWheelchair();
            }
            updateLiveDataRegistration(2, visibility);
            boolean shown = androidx.databinding.ViewDataBinding.safeUnbox(visibility != null ? visibility.getValue() : null);
            this.chWheelchair.setVisibility(shown ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
