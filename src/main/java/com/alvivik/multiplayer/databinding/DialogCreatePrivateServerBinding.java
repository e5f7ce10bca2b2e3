/*
 * Holds direct view references for a form dialog with two spinners, two radio groups of yes and no
 * buttons, a password input inside its own container, and cancel and confirm buttons. bind()
 * checks the root's layout tag, and the constructor then fills thirteen slots using the id table
 * and clears the root's tag. The layout has no variables or observed fields, so the binding never
 * writes to these views. executeBindings only resets the dirty flag, and callers read selections
 * and text and attach listeners through the public fields.
 */
package com.alvivik.multiplayer.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.alvivik.multiplayer.R;

public class DialogCreatePrivateServerBinding extends ViewDataBinding {

    public final Spinner spinnerArea;
    public final Button btnCancel;
    public final Spinner spinnerGame;
    public final LinearLayout layoutPwd;
    public final EditText etPwd;
    public final RadioButton rbPwdNo;
    public final RadioGroup rgPublic;
    public final RadioButton rbPublicNo;
    public final RadioButton rbPublicYes;
    public final RadioGroup rgPwd;
    public final RadioButton rbPwdYes;
    public final Button btnSure;
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;

    public DialogCreatePrivateServerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Thirteen slots are used: root at 0 and twelve identified views at 1 to 12. For example,
        // private_server_pwd_input is registered at 7, so bindings[7] becomes etPwd, and its
        // container private_server_pwd at 6 becomes layoutPwd.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the layout tag from the root, so the string bind() compares against is gone once
        // the binding exists.
        this.rootLayout.setTag(null);
        this.spinnerArea = (Spinner) bindings[2];
        this.btnCancel = (Button) bindings[11];
        this.spinnerGame = (Spinner) bindings[1];
        this.layoutPwd = (LinearLayout) bindings[6];
        this.etPwd = (EditText) bindings[7];
        this.rbPwdNo = (RadioButton) bindings[5];
        this.rgPublic = (RadioGroup) bindings[8];
        this.rbPublicNo = (RadioButton) bindings[10];
        this.rbPublicYes = (RadioButton) bindings[9];
        this.rgPwd = (RadioGroup) bindings[3];
        // The radio buttons are bound separately from their groups, at 4 and 5 for the password
        // group at 3, and at 9 and 10 for the public group at 8, so callers can read either level.
        this.rbPwdYes = (RadioButton) bindings[4];
        this.btnSure = (Button) bindings[12];
        setRootTag(root);
        // Sets the dirty flag from -1 to 1 and requests a rebind; hasPendingBindings stays true
        // until that rebind clears it.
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
            // Always returns false, because no variable ids are handled.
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
        // Each id's slot number must match the index the constructor casts; a mismatch causes a
        // ClassCastException or a wrong field.
        sViewsWithIds.put(R.id.private_server_game_list, 1);
        sViewsWithIds.put(R.id.private_server_area_list, 2);
        sViewsWithIds.put(R.id.private_server_setpwd_group, 3);
        sViewsWithIds.put(R.id.private_server_setpwd_yes, 4);
        sViewsWithIds.put(R.id.private_server_serpwd_no, 5);
        sViewsWithIds.put(R.id.private_server_pwd, 6);
        sViewsWithIds.put(R.id.private_server_pwd_input, 7);
        sViewsWithIds.put(R.id.private_server_set_ispublic_group, 8);
        sViewsWithIds.put(R.id.private_server_set_ispublic_yes, 9);
        sViewsWithIds.put(R.id.private_server_set_ispublic_no, 10);
        sViewsWithIds.put(R.id.private_server_cancel, 11);
        sViewsWithIds.put(R.id.private_server_sure, 12);
    }
    public static DialogCreatePrivateServerBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/dialog_create_private_server_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new DialogCreatePrivateServerBinding(bindingComponent, root);
    }
}
