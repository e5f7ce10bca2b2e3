/*
 * Binds the registration form to a RegisterViewModel. It wires text commands onto three edit texts
 * and click commands onto the register button and the submit text. No observable field is tracked.
 * Bit 0x1 marks a new view model and 0x2 a full invalidate, and either one makes executeBindings
 * read all five commands and hand them to the adapters in one pass. The icon and title are
 * captured only by id and are never bound.
 */
package com.alvivik.multiplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivik.common.BR;
import com.alvivik.common.binding.adapter.EditTextBindingAdapters;
import com.alvivik.common.binding.adapter.ViewBindingAdapters;
import com.alvivik.common.command.ReplyCommand;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.view.fragment.mine.register.RegisterViewModel;

public class FragmentRegisterBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * ivIcon and tvTitle have ids but no binding tags. They are mapped to slots 6 and 7 here and
     * exposed as public fields without any binding.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivIcon, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
    }

    public final ImageView ivIcon;
    private final LinearLayout llRoot;
    private final EditText etAccount;
    private final EditText etPassword;
    private final EditText etConfirmPassword;
    private final Button btnRegister;
    private final TextView tvSubmit;
    public final TextView tvTitle;
    private RegisterViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public FragmentRegisterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: 0 to 5 come from binding tags, and 6 and 7 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // Views found by id keep their tags. Only the tagged views below have their tags cleared.
        this.ivIcon = (ImageView) bindings[6];
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.etAccount = (EditText) bindings[1];
        this.etAccount.setTag(null);
        this.etPassword = (EditText) bindings[2];
        this.etPassword.setTag(null);
        this.etConfirmPassword = (EditText) bindings[3];
        this.etConfirmPassword.setTag(null);
        this.btnRegister = (Button) bindings[4];
        this.btnRegister.setTag(null);
        this.tvSubmit = (TextView) bindings[5];
        this.tvSubmit.setTag(null);
        this.tvTitle = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentRegisterBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag includes the ID name of the XML layout
        if (!"layout/fragment_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRegisterBinding(bindingComponent, view);
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // This is the viewModel variable id. Other ids return false.
            case BR.RegisterViewModel:
                // A value that is not a RegisterViewModel throws ClassCastException. A null value
                // is accepted and produces null commands on the next pass.
                setViewModel((RegisterViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(RegisterViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 falls inside the 0x3 mask that executeBindings tests, so all five commands
            // are read again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.RegisterViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // A setViewModel call that arrives after this point sets a new bit, which survives for
            // the next pass.
            mDirtyFlags = 0;
        }

        ReplyCommand viewModelSubmitCommand = null;
        ReplyCommand<String> viewModelPasswordTextCommand = null;
        ReplyCommand<String> viewModelConfirmPasswordTextCommand = null;
        ReplyCommand<String> viewModelAccountTextCommand = null;
        ReplyCommand viewModelRegisterCommand = null;
        RegisterViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // Commands are plain fields read only when 0x1 or 0x2 is set. A new command
                // assigned to an already bound view model reaches the views only after
                // setViewModel or invalidateAll.
                if (viewModel != null) {
                    // read viewModel.submitCommand
                    viewModelSubmitCommand = viewModel.submitCommand;
                    // read viewModel.passwordTextCommand
                    viewModelPasswordTextCommand = viewModel.passwordTextCommand;
                    // read viewModel.confirmPasswordTextCommand
                    viewModelConfirmPasswordTextCommand = viewModel.confirmPasswordTextCommand;
                    // read viewModel.accountTextCommand
                    viewModelAccountTextCommand = viewModel.accountTextCommand;
                    // read viewModel.registerCommand
                    viewModelRegisterCommand = viewModel.registerCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each edit text gets its view model text command as the last argument and null for
            // the other two command arguments. With a null view model, all five commands passed in
            // this block are null.
            EditTextBindingAdapters.editTextCommand(this.etAccount, (ReplyCommand) null, (ReplyCommand) null, viewModelAccountTextCommand);
            EditTextBindingAdapters.editTextCommand(this.etPassword, (ReplyCommand) null, (ReplyCommand) null, viewModelPasswordTextCommand);
            EditTextBindingAdapters.editTextCommand(this.etConfirmPassword, (ReplyCommand) null, (ReplyCommand) null, viewModelConfirmPasswordTextCommand);
            ViewBindingAdapters.clickCommand(this.btnRegister, viewModelRegisterCommand);
            ViewBindingAdapters.clickCommand(this.tvSubmit, viewModelSubmitCommand);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 satisfies the 0x3 mask, so the first pass after construction wires the views
            // even with no view model.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Either bit, while still unconsumed, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
