/*
 * Binds the main content layout, whose only view is a FrameLayout root exposed as contentFrame. It
 * accepts the main view model through setVariable, but no expression reads it, so executeBindings
 * only takes and clears the dirty flags under the lock. The constructor maps the single view,
 * clears its binding tag, tags the root and calls invalidateAll, which sets bit 0x2 and asks for a
 * rebind.
 */
package com.alvivik.multiplayer.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.alvivik.common.BR;
import com.alvivik.multiplayer.view.activity.main.MainViewModel;

public class MainContentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long dirtyFlags = -1L;

    public final FrameLayout contentFrame;

    public MainContentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There is one slot, and index 0 is the root FrameLayout itself.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.contentFrame = (FrameLayout) bindings[0];
        this.contentFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only stores the reference: no view depends on it, so no dirty bit is set and no rebind is
     * requested.
     */
    public void setViewModel(MainViewModel viewModel) {

        this.viewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // data binding variable id of the view model
            case BR.MainViewModel :
                setViewModel((MainViewModel) variable);
                return true;
        }
        return false;
    }

    private MainViewModel viewModel;

    /**
     * Accepts only a root view carrying this layout's generated tag; any other tag throws, and the
     * message includes the tag that was found.
     */
    public static MainContentBinding bind(View view, android.databinding.DataBindingComponent component) {
        if ("layout/main_content_0".equals(view.getTag())) {
            return new MainContentBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
