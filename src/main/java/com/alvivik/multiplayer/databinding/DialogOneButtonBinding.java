/*
 * Holds direct view references for a dialog with a title, a details text and a single confirm
 * button. bind() checks the root's layout tag and then calls the constructor, which maps the three
 * identified views to slots 1 to 3 and clears the root's tag. The layout declares no variables or
 * observed fields, so setVariable always refuses, and executeBindings only takes and resets the
 * dirty flag. All text and click handling belongs to code that uses the public fields.
 */
package com.alvivik.multiplayer.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivik.multiplayer.R;

public class DialogOneButtonBinding extends ViewDataBinding {

    public final Button btnSure;
    public final TextView tvDetails;
    public final TextView tvTitle;
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;

    public DialogOneButtonBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots are used: root at 0 and title, details and button at 1, 2 and 3, following
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnSure = (Button) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag on the root, so the string bind() tests for is no longer present.
        this.rootLayout.setTag(null);
        this.tvDetails = (TextView) bindings[2];
        this.tvTitle = (TextView) bindings[1];
        setRootTag(root);
        // Marks the binding dirty with 1 and schedules a rebind; hasPendingBindings returns true
        // until executeBindings zeroes the flag.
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

    @Override
    protected void executeBindings() {
        // Nothing depends on the flags, so this copy is read only to reset the field under the
        // lock.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false because no observable is registered; the constructor passes 0 local
        // field slots to super.
        return false;
    }

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvDetails, 2);
        sViewsWithIds.put(R.id.btnSure, 3);
    }
    public static DialogOneButtonBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/dialog_one_button_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new DialogOneButtonBinding(bindingComponent, root);
    }
}
