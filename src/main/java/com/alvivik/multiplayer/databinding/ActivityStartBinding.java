/*
 * Holds the start screen's single bound view, the FrameLayout root, together with a StartViewModel
 * reference. No observable fields are registered, and executeBindings writes no view. It only
 * clears the dirty flags, so hasPendingBindings reports true until the first pass runs and false
 * after it, until invalidateAll sets a bit again.
 */
package com.alvivik.multiplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.alvivik.common.BR;
import com.alvivik.multiplayer.view.activity.start.StartViewModel;

public class ActivityStartBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final FrameLayout frameLayout;
    private long mDirtyFlags = -1L;
    private StartViewModel viewModel;

    public ActivityStartBinding(DataBindingComponent bindingComponent, View root) {
        // No observable fields are registered. mapBindings yields one slot, the root, taken
        // straight from the returned array.
        super(bindingComponent, root, 0);
        this.frameLayout = (FrameLayout) mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)[0];
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityStartBinding bind(View view, DataBindingComponent bindingComponent)  {
        // Only a root tagged as this layout is accepted. Any other tag, null included, throws.
        if (!"layout/activity_start_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityStartBinding(bindingComponent, view);
    }

    /**
     * Only stores the reference. No dirty bit is set and no rebind is requested.
     */
    public void setViewModel(StartViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Clearing the flags under the lock is the whole pass, and it turns hasPendingBindings
        // false.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets bit 2 and requests a rebind, so hasPendingBindings is true until the next pass.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // StartViewModel's id is the only variable id accepted.
            case BR.StartViewModel:
                // A non-null variable of another type makes this cast throw ClassCastException.
                setViewModel((StartViewModel) variable);
                return true;
            default:
                return false;
        }
    }
}
