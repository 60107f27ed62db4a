/*
 * Fills the temporal-vehicle binding. The constructor maps the four views with ids into slots and
 * casts them into the base fields. setViewModel stores the model and marks bit 0x1, while
 * invalidateAll marks bit 0x2. executeBindings runs its update when either bit is set: it reads a
 * title resource id and an email from the model, writes them to the title and subtitle views, and
 * hides the subtitle when there is no email.
 */
package com.sysania.shotl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Concrete binding built for activity_temporal_vehicle when the base class's inflate or bind is
 * used.
 */
public class ActivityTemporalVehicleBindingImpl extends ActivityTemporalVehicleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sysania.shotl.R.id.btn_continue, 1);
        sViewsWithIds.put(com.sysania.shotl.R.id.img_vehicle, 2);
        sViewsWithIds.put(com.sysania.shotl.R.id.txt_subtitle, 3);
        sViewsWithIds.put(com.sysania.shotl.R.id.txt_title, 4);
    }

    public ActivityTemporalVehicleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 and the four views listed above at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityTemporalVehicleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        // Last step, after the fields are set, so the first pass finds every view in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves exactly 0x2, which the 0x3 mask in executeBindings treats as a full
                // refresh.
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
        // Id 6 is the view-model variable; any other id returns false and is ignored, and a value
        // of the wrong type throws ClassCastException.
        if (6 == variableId) {
            setViewModel((com.sysania.shotl.features.temporalvehicle.ui.TemporalVehicleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.sysania.shotl.features.temporalvehicle.ui.TemporalVehicleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // With invalidateAll's 0x2 already pending, the flags become 0x3; either bit alone is
            // enough for the next pass.
            mDirtyFlags |= 0x1L;
        }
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
        // Defaults used when the model is null: no title id and no email, so the subtitle ends up
        // hidden.
        int viewModelTitle = 0;
        java.lang.String viewModelEmail = null;
        com.sysania.shotl.features.temporalvehicle.ui.TemporalVehicleViewModel viewModel = mViewModel;
        // 0x3 covers both bits, so a new model (0x1) or a full invalidate (0x2) each trigger the
        // update; with flags 0 no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.title, viewModel.email
                viewModelTitle = viewModel.getTitle();
                viewModelEmail = viewModel.getEmail();
            }
            // Zero is not a valid resource id, so with no title the title view keeps whatever text
            // it already had.
            if (viewModelTitle != 0) {
                this.txtTitle.setText(viewModelTitle);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtSubtitle, viewModelEmail);
            // A null or empty email gives GONE; any non-empty email gives VISIBLE, along with the
            // text set just above.
            this.txtSubtitle.setVisibility(viewModelEmail == null || viewModelEmail.isEmpty() ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
