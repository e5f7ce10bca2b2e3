/*
 * Connects a LoginViewModel to the fragment_login form. The account and password ObservableFields
 * are written into the two EditTexts, each EditText gets a text-changed command, and the login
 * button and register text get click commands. The two fields are watched through observable slots
 * 0 (password) and 1 (account), and a change to one sets that field's bit. A new view model or
 * invalidateAll sets a bit that is part of every mask. executeBindings takes and clears the bits
 * under the lock, then rereads and rewrites only what they select.
 */
package com.alvivik.multiplayer.databinding;

import android.databinding.ObservableField;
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
import com.alvivik.common.command.ReplyCommand;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.view.fragment.mine.login.LoginViewModel;

/**
 * Binding for the layout fragment_login.
 */
public class LoginFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivIcon, 5);
        // The icon and title have no binding expressions; they are found by id into slots 5 and 6.
        sViewsWithIds.put(R.id.tvTitle, 6);
    }

    private final EditText accountEdit;
    private final Button loginButton;
    public final ImageView iconImage;
    public final TextView titleText;
    private final TextView registerText;
    private final EditText passwordEdit;
    private final LinearLayout rootLayout;
    private LoginViewModel viewModel;

    /**
     * 0x1 marks password (slot 0), 0x2 account (slot 1), 0x4 a new view model and 0x8 a full
     * rebind; the field holds -1 until invalidateAll replaces it.
     */
    private long dirtyFlags = -1L;

    public LoginFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 2 observable slots: 0 for password, 1 for account.
        super(bindingComponent, root, 2);
        // 7 slots: 0 is the root, 1 to 4 are the tagged edits, button and text, and 5 and 6 are
        // found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.iconImage = (ImageView) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.accountEdit = (EditText) bindings[1];
        this.accountEdit.setTag(null);
        this.passwordEdit = (EditText) bindings[2];
        this.passwordEdit.setTag(null);
        this.loginButton = (Button) bindings[3];
        this.loginButton.setTag(null);
        this.registerText = (TextView) bindings[4];
        this.registerText.setTag(null);
        this.titleText = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in every mask (0xd, 0xe, 0xc), so the first pass reads and writes everything.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // variable id of viewModel
            case BR.LoginViewModel:
                setViewModel((LoginViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(LoginViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x4 is also in all three masks, so a new view model rereads both fields and all four
            // commands.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.LoginViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taken and cleared in one locked step, so bits set during the pass lead to another
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> viewModelAccount = null;
        java.lang.String viewModelAccountString = null;
        com.alvivik.common.command.ReplyCommand<java.lang.String> viewModelAccountChangedCommand = null;
        LoginViewModel viewModel = this.viewModel;
        java.lang.String viewModelPasswordString = null;
        android.databinding.ObservableField<java.lang.String> viewModelPassword = null;
        com.alvivik.common.command.ReplyCommand<java.lang.String> viewModelPasswordChangedCommand = null;
        com.alvivik.common.command.ReplyCommand viewModelRegisterCommand = null;
        com.alvivik.common.command.ReplyCommand viewModelLoginCommand = null;

        // 0xf is the union of the four bits.
        if ((dirtyFlags & 0xfL) != 0) {


            // Example: password.set() sets 0x1; 0x1 & 0xd is non-zero, but 0x1 & 0xe and 0x1 & 0xc
            // are zero, so only passwordEdit's text is reread and rewritten.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.password;
                    }
                    // Moves the slot 0 listener to this field; null drops any earlier
                    // registration.
                    updateRegistration(0, viewModelPassword);


                    if (viewModelPassword != null) {
                        // read viewModel.password.get()
                        viewModelPasswordString = viewModelPassword.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.account
                        viewModelAccount = viewModel.account;
                    }
                    updateRegistration(1, viewModelAccount);


                    if (viewModelAccount != null) {
                        // read viewModel.account.get()
                        viewModelAccountString = viewModelAccount.get();
                    }
            }
            // The commands are read but not observed, so replacing one reaches the views only
            // after setViewModel or invalidateAll.
            if ((dirtyFlags & 0xcL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.accountChangedCommand
                        viewModelAccountChangedCommand = viewModel.accountChangedCommand;
                        // read viewModel.passwordChangedCommand
                        viewModelPasswordChangedCommand = viewModel.passwordChangedCommand;
                        // read viewModel.loginCommand
                        viewModelLoginCommand = viewModel.loginCommand;
                        // read viewModel.registerCommand
                        viewModelRegisterCommand = viewModel.registerCommand;
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

                // TextViewBindingAdapter.setText skips the write when the EditText already shows
                // the same text, so an unchanged value does not reset what the user is typing.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.accountEdit, viewModelAccountString);
            }
        // Only the last command argument is set for each EditText. Tapping registerText runs
        // registerCommand.
        if ((dirtyFlags & 0xcL) != 0) {

                EditTextBindingAdapters.editTextCommand(this.accountEdit, (ReplyCommand) null, (ReplyCommand) null, viewModelAccountChangedCommand);
                EditTextBindingAdapters.editTextCommand(this.passwordEdit, (ReplyCommand) null, (ReplyCommand) null, viewModelPasswordChangedCommand);
                com.alvivik.common.binding.adapter.ViewBindingAdapters.clickCommand(this.loginButton, viewModelLoginCommand);
                com.alvivik.common.binding.adapter.ViewBindingAdapters.clickCommand(this.registerText, viewModelRegisterCommand);
            }
        if ((dirtyFlags & 0xdL) != 0) {

                // Same adapter for the password; a null field or view model leaves the EditText
                // empty.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEdit, viewModelPasswordString);
            }
    }

    /**
     * fieldId 0 is what ObservableField.set reports; only it marks 0x1 and returns true, so that a
     * rebind is requested.
     */
    private boolean onChangePassword(ObservableField<String> viewModelPassword, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    /**
     * Same for account, with bit 0x2.
     */
    private boolean onChangeAccount(ObservableField<String> viewModelAccount, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is password and slot 1 is account, as registered in executeBindings; other slots
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangePassword((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeAccount((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    public static LoginFragmentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view without this layout's root tag makes bind throw RuntimeException.
        if (!"layout/fragment_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginFragmentBinding(bindingComponent, view);
    }
}
