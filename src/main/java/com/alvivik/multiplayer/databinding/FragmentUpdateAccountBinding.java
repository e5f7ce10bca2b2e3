/*
 * Wires the two buttons of the account update screen to the update-account and update-password
 * commands of an UpdateAccountInfoViewModel. Setting the view model or invalidating marks bits in
 * a dirty mask and requests a rebind. executeBindings takes and clears the mask under the lock,
 * reads both commands when either bit is set, and hands them to the click adapter. No observable
 * slots are registered, so changes inside the view model are not watched.
 */
package com.alvivik.multiplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alvivik.common.BR;
import com.alvivik.common.binding.adapter.ViewBindingAdapters;
import com.alvivik.common.command.ReplyCommand;
import com.alvivik.multiplayer.view.fragment.mine.updateaccountinfo.UpdateAccountInfoViewModel;

public class FragmentUpdateAccountBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks a new view model and bit 2 a full rebind; it is read and written only under
     * synchronized (this).
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    private final Button mboundView1;
    private final Button mboundView2;
    private UpdateAccountInfoViewModel viewModel;

    public FragmentUpdateAccountBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Three tagged views: the root layout at 0, the button for the account command at 1, and
        // the button for the password command at 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentUpdateAccountBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag; any other view, including one with a null
        // tag, throws instead of binding.
        if (!"layout/fragment_update_account_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUpdateAccountBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so bit 1 is dropped, but bit 2 alone still makes
            // executeBindings reread both commands.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller this binding has no variable with that id.
        // UpdateAccountInfoViewModel's id is the only one it accepts.
        boolean variableSet = true;
        switch (variableId) {
            case BR.UpdateAccountInfoViewModel:
                setViewModel((UpdateAccountInfoViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(UpdateAccountInfoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.UpdateAccountInfoViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist, so every field change is ignored.
        boolean onFieldChange = false;
        return onFieldChange;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        ReplyCommand viewModelUpdatePasswordCommand;
        ReplyCommand viewModelUpdateAccountCommand;
        synchronized (this) {
            // Clearing inside the lock means a setViewModel arriving during this pass sets bit 1
            // again and gets its own rebind.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        UpdateAccountInfoViewModel viewModel = this.viewModel;
        // Example: setViewModel(null) gives mask 1, and 1 & 3 is 1, so both buttons are given null
        // commands.
        if ((dirtyFlags & 3L) == 0 || viewModel == null) {
            viewModelUpdateAccountCommand = null;
            viewModelUpdatePasswordCommand = null;
        } else {
            viewModelUpdatePasswordCommand = viewModel.updatePasswordCommand;
            viewModelUpdateAccountCommand = viewModel.updateAccountCommand;
        }
        if ((dirtyFlags & 3) != 0) {
            ViewBindingAdapters.clickCommand(this.mboundView1, viewModelUpdateAccountCommand);
            ViewBindingAdapters.clickCommand(this.mboundView2, viewModelUpdatePasswordCommand);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
