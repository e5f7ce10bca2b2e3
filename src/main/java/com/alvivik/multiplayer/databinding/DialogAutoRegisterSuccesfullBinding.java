/*
 * Holds direct view references for a dialog that shows an account and a password along with three
 * navigation buttons. bind() verifies the root's layout tag and then calls the constructor, which
 * fills eight binding slots and clears the root's tag. Each view's slot comes from its entry in
 * the static id table. The layout declares no variables or observed fields, so setVariable always
 * refuses, onFieldChange never marks anything dirty, and executeBindings only takes and clears the
 * dirty flag. Text and click handling are left to code that uses the public fields.
 */
package com.alvivik.multiplayer.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivik.multiplayer.R;

public class DialogAutoRegisterSuccesfullBinding extends ViewDataBinding {

    public final Button btnGotoLogin;
    public final Button btnGotoMain;
    public final Button btnGotoUpdateAccount;
    public final LinearLayout llContainer;
    public final TextView tvAccount;
    public final TextView tvPassword;
    public final TextView tvTitle;
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;

    public DialogAutoRegisterSuccesfullBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots are used, the root at 0 and seven identified views at 1 to 7. For example,
        // the id btn_goto_main is registered at 5, so bindings[5] becomes btnGotoMain.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnGotoLogin = (Button) bindings[7];
        this.btnGotoMain = (Button) bindings[5];
        this.btnGotoUpdateAccount = (Button) bindings[6];
        this.llContainer = (LinearLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag so the root no longer carries the string that bind() looks for.
        this.rootLayout.setTag(null);
        this.tvAccount = (TextView) bindings[3];
        this.tvPassword = (TextView) bindings[4];
        this.tvTitle = (TextView) bindings[2];
        setRootTag(root);
        // Replaces the initial -1 in dirtyFlags with 1 and schedules a rebind.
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
     * The local copy of the flags is never read again, because no view here depends on a variable.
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
        // The slot numbers must match the indexes read in the constructor; changing one without
        // the other would cast the wrong view or leave a field null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llContainer, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvAccount, 3);
        sViewsWithIds.put(R.id.tvPassword, 4);
        sViewsWithIds.put(R.id.btn_goto_main, 5);
        sViewsWithIds.put(R.id.btn_goto_update_account, 6);
        sViewsWithIds.put(R.id.btn_goto_login, 7);
    }
    public static DialogAutoRegisterSuccesfullBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/dialog_auto_register_succesfull_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new DialogAutoRegisterSuccesfullBinding(bindingComponent, root);
    }
}
