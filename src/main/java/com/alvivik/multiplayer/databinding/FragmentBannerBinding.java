/*
 * Wraps a layout whose only bound view is a ProgressWebView at binding index 0, and pushes no
 * values into it. The dirty mask follows the same lock-and-swap pattern as the other bindings, but
 * executeBindings only clears it. setViewModel stores the model without setting a bit or
 * requesting a rebind.
 */
package com.alvivik.multiplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.alvivik.common.BR;
import com.alvivik.multiplayer.view.fragment.banner.BannerViewModel;
import com.alvivik.multiplayer.view.widget.ProgressWebView;

public class FragmentBannerBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ProgressWebView webView;
    private BannerViewModel viewModel;
    // Bit flags marking which bindings must be re-evaluated
    private long dirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FragmentBannerBinding(DataBindingComponent bindingComponent, View view) {
        // Zero observable slots, so no field change is ever registered.
        super( bindingComponent, view, 0);
        dirtyFlags = -1L;

        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds);
        webView = (ProgressWebView)bindings[0];
        webView.setTag(null);
        setRootTag(view);
        // Sets the mask to 0x2 and requests a pass, which only clears it again.
        invalidateAll();
    }

    public static FragmentBannerBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout tag, or construction is refused with a RuntimeException.
        if (!"layout/fragment_banner_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBannerBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // No slots exist, so every callback reports no change.
        switch (localFieldId) {
            default:
        }
        return changed;
    }

    public void setViewModel(BannerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear; nothing below reads the snapshot, so a pass ends with
            // hasPendingBindings returning false.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // A value of another type than BannerViewModel fails the cast with ClassCastException.
        switch (variableId) {
        // BannerViewModel's id maps to the view model. Any other id returns false.
        case BR.BannerViewModel:
            setViewModel((BannerViewModel) value);
            break;
        default:
            variableSet = false;
        }
        return variableSet;
    }
}
