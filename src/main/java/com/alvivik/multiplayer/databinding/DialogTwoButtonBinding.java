/*
 * Holds direct view references for a dialog with a title, a details text and separate cancel and
 * confirm buttons. bind() verifies the root's layout tag, and the constructor then fills five
 * slots from the id table and clears the root's tag. The layout has no variables or observed
 * fields, so setVariable always refuses. onFieldChange never reports a change, and executeBindings
 * only resets the dirty flag. Callers set text and click listeners through the public fields.
 */
package com.alvivik.multiplayer.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivik.multiplayer.R;

public class DialogTwoButtonBinding extends ViewDataBinding {

    public final Button btnCancel;
    public final Button btnSure;
    public final TextView tvDetails;
    public final TextView tvTitle;
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;

    public DialogTwoButtonBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots are used: root at 0, the two texts at 1 and 2, cancel at 3 and confirm at 4.
        // For example, R.id.btnSure is registered at 4, so bindings[4] becomes btnSure.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnCancel = (Button) bindings[3];
        this.btnSure = (Button) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag on the root, so the tag bind() checks is gone once this binding
        // exists.
        this.rootLayout.setTag(null);
        this.tvDetails = (TextView) bindings[2];
        this.tvTitle = (TextView) bindings[1];
        setRootTag(root);
        // Changes the flag from -1 to 1 and requests a rebind, which only clears it.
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
            // Returns false for any id, because this layout has no variables.
            return false;
    }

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
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvDetails, 2);
        sViewsWithIds.put(R.id.btnCancel, 3);
        sViewsWithIds.put(R.id.btnSure, 4);
    }
    /**
     * The root must carry this layout's tag; anything else, including null, makes bind() throw a
     * RuntimeException that names the tag it found.
     */
    public static DialogTwoButtonBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/dialog_two_button_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new DialogTwoButtonBinding(bindingComponent, root);
    }
}
