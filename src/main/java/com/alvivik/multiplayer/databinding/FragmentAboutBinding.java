/*
 * Binds an about screen's header text to the observable version string of an AboutViewModel, and
 * keeps direct references to the other views. Setting the model or invalidating sets dirty bits
 * and requests a rebind. executeBindings then registers the version field in observer slot 0 and
 * copies its value into the header. When that field later reports a change, onFieldChange sets its
 * own dirty bit, so the header is refreshed on the next pass. The remaining image and text views
 * are not driven by the model.
 */
package com.alvivik.multiplayer.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivik.common.BR;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.view.fragment.mine.about.AboutViewModel;

public class FragmentAboutBinding extends ViewDataBinding {

    public final ImageView ivAboutUs;
    public final TextView tvAboutTitle;
    public final TextView tvAboutAll;
    public final TextView tvAboutBottom;
    /**
     * Bit 0x1 marks a change in the version field, 0x2 a new view model, and 0x4 a full
     * invalidate. The mask 0x7 makes any of them trigger the header update.
     */
    private long dirtyFlags = -1;
    private AboutViewModel viewModel;
    private final LinearLayout rootLayout;
    /**
     * Kept private because only executeBindings writes to it; it is the one view bound to an
     * expression.
     */
    private final TextView tvAboutHeader;

    public FragmentAboutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The third argument, 1, gives one local observer slot, used for the version field.
        super(bindingComponent, root, 1);
        // Six slots are used. The header at slot 1 has no entry in sViewsWithIds and is found
        // through its tag, which the constructor clears next.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivAboutUs = (ImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAboutHeader = (TextView) bindings[1];
        this.tvAboutHeader.setTag(null);
        this.tvAboutTitle = (TextView) bindings[3];
        this.tvAboutAll = (TextView) bindings[4];
        this.tvAboutBottom = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case BR.AboutViewModel :
                setViewModel((AboutViewModel) variable);
                break;
            default :
                variableSet = false;
            break;
        }
        return variableSet;
    }

    /**
     * Passing null is accepted; the next rebind then registers nothing and sets the header text to
     * null.
     */
    public void setViewModel(AboutViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.AboutViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String viewModelVersionTvAboutHeaderAndroidDatabindingCommonsStringsGet = null;
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final AboutViewModel viewModel = this.viewModel;

        // The field is re-read on every dirty pass. For example, after setViewModel only 0x2 is
        // set, 0x2 & 0x7 is nonzero, and the new model's version field is picked up.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<String> viewModelVersion = null;
            if (viewModel != null) {
                // read viewModel.version
                viewModelVersion = viewModel.version;
            }
            // Registering a new field in slot 0 replaces the previous registration, so an old
            // model's field stops triggering rebinds. Passing null only removes the old one.
            updateRegistration(0, viewModelVersion);
            if (viewModelVersion != null) {
                // If the model or its field is null, the local string stays null and the header
                // shows null text.
                viewModelVersionTvAboutHeaderAndroidDatabindingCommonsStringsGet = viewModelVersion.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAboutHeader, viewModelVersionTvAboutHeaderAndroidDatabindingCommonsStringsGet);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, matching the single registration in executeBindings; any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVersion((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVersion(ObservableField<String> viewModelVersion, int fieldId) {
        switch (fieldId) {
            // Only a fieldId of 0 sets bit 0x1 and returns true, which lets the base class
            // schedule a rebind; any other fieldId is ignored.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The header at slot 1 is not listed here because it is located by its tag.
        sViewsWithIds.put(R.id.aboutusiv, 2);
        sViewsWithIds.put(R.id.textView8, 3);
        sViewsWithIds.put(R.id.tv_about_all, 4);
        sViewsWithIds.put(R.id.tv_about_bottom, 5);
    }
    public static FragmentAboutBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_about_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new FragmentAboutBinding(bindingComponent, root);
    }
}
