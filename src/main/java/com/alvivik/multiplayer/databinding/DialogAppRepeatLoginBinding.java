/*
 * Holds direct view references for a dialog with a title, a details text and one confirm button
 * under a linear-layout root. bind() accepts a root only if it carries this layout's tag. The
 * constructor then places each view into the slot given by sViewsWithIds and schedules a rebind.
 * The layout has no variables or observed fields, so the rebind only clears the dirty flag, and
 * callers fill the views' text and listeners themselves through the public fields.
 */
package com.alvivik.multiplayer.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivik.multiplayer.R;

public class DialogAppRepeatLoginBinding extends ViewDataBinding {

    public final Button btnSure;
    public final TextView tvDetails;
    public final TextView tvTitle;
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;

    public DialogAppRepeatLoginBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots are used: root at 0, then title, details and button at 1 to 3. The casts
        // below rely on each id in the table belonging to a view of the matching widget type.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnSure = (Button) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the layout tag from the root so the string that bind() checks is no longer
        // present.
        this.rootLayout.setTag(null);
        this.tvDetails = (TextView) bindings[2];
        this.tvTitle = (TextView) bindings[1];
        setRootTag(root);
        // Sets the dirty flag to 1 and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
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
    /**
     * Always returns false, because the layout declares no variables, whatever the id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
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
        sViewsWithIds.put(R.id.btnSure, 3);
    }
    /**
     * The root must still carry the layout tag; if the constructor already cleared it on this
     * view, this check throws.
     */
    public static DialogAppRepeatLoginBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/dialog_app_repeat_login_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new DialogAppRepeatLoginBinding(bindingComponent, root);
    }
}
