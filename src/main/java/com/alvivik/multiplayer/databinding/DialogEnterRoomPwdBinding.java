/*
 * Holds direct view references for a dialog with a title, a password input and a confirm button
 * under a linear-layout root. bind() accepts the root only if it carries this layout's tag. The
 * constructor maps the three identified views into slots 1 to 3, clears the root tag and schedules
 * a rebind. The layout has no variables or observed fields, so the rebind only clears the dirty
 * flag, and callers read the entered text and attach handlers through the public fields.
 */
package com.alvivik.multiplayer.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivik.multiplayer.R;

public class DialogEnterRoomPwdBinding extends ViewDataBinding {

    public final Button btnSure;
    public final EditText etPwd;
    public final TextView tvTitle;
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;

    public DialogEnterRoomPwdBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots are used. etPwd is taken from slot 2, which is the slot sViewsWithIds assigns
        // to the id registered at 2, so the cast depends on that id's view being an EditText.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnSure = (Button) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag on the root that bind() checks.
        this.rootLayout.setTag(null);
        this.etPwd = (EditText) bindings[2];
        this.tvTitle = (TextView) bindings[1];
        setRootTag(root);
        // Replaces the initial -1 with 1 and requests a rebind, which only zeroes the flag.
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
            // Returns false for every id, because the layout binds no variables.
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
        sViewsWithIds.put(R.id.tvPwd, 2);
        sViewsWithIds.put(R.id.btnSure, 3);
    }
    /**
     * Throws a RuntimeException naming the found tag when the root's tag does not match, including
     * when it is null or already cleared.
     */
    public static DialogEnterRoomPwdBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/dialog_enter_room_pwd_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new DialogEnterRoomPwdBinding(bindingComponent, root);
    }
}
