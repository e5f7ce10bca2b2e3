/*
 * Connects a dialog's four views to commands held by a BuyVipByCodeDialogViewModel: three buttons
 * get click commands and the code input gets an input command. setViewModel or setVariable stores
 * the model, sets a dirty bit and requests a rebind. executeBindings later reads the flags, pulls
 * the commands from the model and passes them to the shared binding adapters. No views are
 * registered by id, so mapBindings finds all five through the tags that the constructor then
 * clears. No observable field is watched, so a rebind happens only after the model is replaced or
 * everything is invalidated.
 */
package com.alvivik.multiplayer.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alvivik.common.BR;
import com.alvivik.common.binding.adapter.EditTextBindingAdapters;
import com.alvivik.common.binding.adapter.ViewBindingAdapters;
import com.alvivik.common.command.ReplyCommand;
import com.alvivik.multiplayer.view.dialog.BuyVipByCodeDialog;

public class DialogBuyVipFromCodeBinding extends ViewDataBinding {

    public final Button btnBuy;
    public final Button btnPaste;
    public final Button btnCancel;
    public final EditText etVipCode;
    /**
     * Bit 0x1 means a new view model was set, and bit 0x2 is the full-invalidate marker;
     * executeBindings acts when either bit is set.
     */
    private long dirtyFlags = -1;
    private BuyVipByCodeDialog.BuyVipByCodeDialogViewModel viewModel;
    private final LinearLayout rootLayout;

    public DialogBuyVipFromCodeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots are used: root at 0, the input at 1 and the buttons at 2 to 4. All of them
        // come from layout tags, since sViewsWithIds is null.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnBuy = (Button) bindings[4];
        // Each bound view's tag is cleared after lookup, the same as the root's.
        this.btnBuy.setTag(null);
        this.btnPaste = (Button) bindings[3];
        this.btnPaste.setTag(null);
        this.btnCancel = (Button) bindings[2];
        this.btnCancel.setTag(null);
        this.etVipCode = (EditText) bindings[1];
        this.etVipCode.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks everything dirty with 0x2 so the next executeBindings passes the 0x3 mask
                // even if no model is set yet.
                dirtyFlags = 0x2L;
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
        boolean variableSet = true;
        switch(variableId) {
            // This is the viewModel variable. Any other id returns false so the caller knows the
            // variable is not part of this layout.
            case BR.BuyVipFromCodeViewModel :
                setViewModel((BuyVipByCodeDialog.BuyVipByCodeDialogViewModel) variable);
                break;
            default :
                variableSet = false;
            break;
        }
        return variableSet;
    }

    /**
     * The model is stored before the flag is set, so a rebind triggered by requestRebind sees the
     * new reference. Passing null is allowed and leads to null commands on the next rebind.
     */
    public void setViewModel(BuyVipByCodeDialog.BuyVipByCodeDialogViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.BuyVipFromCodeViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are copied and zeroed under the lock, so a setViewModel call arriving
            // during binding sets a fresh bit and causes another pass.
            this.dirtyFlags = 0;
        }
        final ReplyCommand<String> codeInputCommand;
        final ReplyCommand buyVipCommand;
        final ReplyCommand cancelCommand;
        final ReplyCommand buyCodeCommand;
        final BuyVipByCodeDialog.BuyVipByCodeDialogViewModel viewModel = this.viewModel;
        // If the model is null, every command stays null and each adapter below receives null.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            codeInputCommand = viewModel.codeInputCommand;
            buyVipCommand = viewModel.buyVipCommand;
            cancelCommand = viewModel.cancelCommand;
            buyCodeCommand = viewModel.buyCodeCommand;
        } else {
            codeInputCommand = null;
            buyVipCommand = null;
            cancelCommand = null;
            buyCodeCommand = null;
        }
        // All four adapter calls run together whenever either dirty bit is set, because this
        // layout has only one variable and the views are not updated separately.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapters.clickCommand(this.btnBuy, buyCodeCommand);
            ViewBindingAdapters.clickCommand(this.btnPaste, cancelCommand);
            ViewBindingAdapters.clickCommand(this.btnCancel, buyVipCommand);
            // Only the last command parameter is supplied; the two other command arguments are
            // passed explicitly as null.
            EditTextBindingAdapters.editTextCommand(this.etVipCode, (ReplyCommand) null, (ReplyCommand) null, codeInputCommand);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * A null table means no view is looked up by id; every view is bound through its tag.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public static DialogBuyVipFromCodeBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/dialog_buy_vip_from_code_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new DialogBuyVipFromCodeBinding(bindingComponent, root);
    }
}
