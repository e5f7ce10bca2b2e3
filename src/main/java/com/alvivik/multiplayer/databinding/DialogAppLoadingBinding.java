/*
 * Holds direct view references for a loading-dialog layout: the root linear layout and one image
 * view. The static bind method checks the root's layout tag before building the object. The
 * constructor then finds views through the id-to-slot table and marks the binding dirty. The
 * layout has no variables or observed fields, so setVariable always refuses, and a rebind only
 * clears the dirty flag.
 */
package com.alvivik.multiplayer.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alvivik.multiplayer.R;

public class DialogAppLoadingBinding extends ViewDataBinding {

    public final ImageView ivLoading;
    /**
     * Starts at -1, with every bit set, and the constructor's invalidateAll resets it to 1; any
     * nonzero value means a rebind is still pending.
     */
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;

    public DialogAppLoadingBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots are used: slot 0 is the root, and slot 1 is the image view, because
        // sViewsWithIds maps its id to 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.ivLoading = (ImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag string that bind() checks, so the tag no longer matches if bind()
        // is called again on this root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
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
            return false;
    }

    /**
     * With no expressions in the layout, reading and zeroing the flags under the lock is the whole
     * rebind, and hasPendingBindings returns false afterwards.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivLoading, 1);
    }
    /**
     * Throws a RuntimeException naming the tag it found when the root's tag is not this layout's
     * tag, including when the tag is null.
     */
    public static DialogAppLoadingBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/dialog_app_loading_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new DialogAppLoadingBinding(bindingComponent, root);
    }
}
