/*
 * Connects three XEditText fields to the view model's oldPasswordCommand, newPasswordCommand and
 * confirmPasswordCommand, so each text change is handed to a command rather than stored in the
 * binding. No observable fields are registered, so only setViewModel (bit 0x1) or invalidateAll
 * (bit 0x2) schedule work. executeBindings snapshots and clears the mask under the lock and, when
 * either bit is set, attaches all three commands together.
 */
package com.alvivik.multiplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.alvivik.common.BR;
import com.alvivik.common.binding.adapter.EditTextBindingAdapters;
import com.alvivik.common.command.ReplyCommand;
import com.alvivik.multiplayer.view.fragment.mine.updateaccountinfo.changepassword.ChangePasswordViewModel;
import com.alvivik.multiplayer.view.widget.XEditText;

public class FragmentChangePasswordBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final XEditText firstEditText;
    private final XEditText secondEditText;
    private final XEditText thirdEditText;
    private final LinearLayout containerLayout;
    private ChangePasswordViewModel viewModel;
    // Bit flags marking which bindings must be re-evaluated
    private long dirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FragmentChangePasswordBinding(DataBindingComponent bindingComponent, View view) {
        // Zero observable slots: the view model's commands are read once per pass and never
        // observed.
        super(bindingComponent, view, 0);
        dirtyFlags = -1L;

        // Indices come from the layout: container 0, then the three edit texts 1 to 3 in screen
        // order.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        containerLayout = (LinearLayout) bindings[0];
        containerLayout.setTag(null);
        firstEditText = (XEditText) bindings[1];
        firstEditText.setTag(null);
        secondEditText = (XEditText) bindings[2];
        secondEditText.setTag(null);
        thirdEditText = (XEditText) bindings[3];
        thirdEditText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public static FragmentChangePasswordBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_change_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentChangePasswordBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            default:
        }
        return changed;
    }

    public void setViewModel(ChangePasswordViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 lies in the 0x3 mask, so the next pass attaches all three commands from the
            // new model.
            dirtyFlags |= 0x1L;
        }
        // Uses the id matching setVariable.
        notifyPropertyChanged(BR.ChangePasswordViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copy and clear under the lock, so a setViewModel call during the pass sets a fresh
            // bit for another pass.
            this.dirtyFlags = 0L;
        }
        ReplyCommand<String> firstEditTextCallbackTextChangedCommand = null;
        ReplyCommand<String> thirdEditTextCallbackTextChangedCommand = null;
        ReplyCommand<String> secondEditTextCallbackTextChangedCommand = null;
        ChangePasswordViewModel viewModel = this.viewModel;

        // With a null model all three commands stay null and are passed on as null.
        if ((dirtyFlags & 0x3L) != 0L) {
            if (viewModel != null) {
                firstEditTextCallbackTextChangedCommand = viewModel.oldPasswordCommand;
                secondEditTextCallbackTextChangedCommand = viewModel.newPasswordCommand;
                thirdEditTextCallbackTextChangedCommand = viewModel.confirmPasswordCommand;
            }
        }

        if ((dirtyFlags & 0x3L) != 0L) {
            // firstEditText takes the old password command, secondEditText the new one and
            // thirdEditText the confirmation; the two nulls fill the other command parameters of
            // editTextCommand.
            EditTextBindingAdapters.editTextCommand(this.firstEditText, null, null, firstEditTextCallbackTextChangedCommand);
            EditTextBindingAdapters.editTextCommand(this.secondEditText, null, null, secondEditTextCallbackTextChangedCommand);
            EditTextBindingAdapters.editTextCommand(this.thirdEditText, null, null, thirdEditTextCallbackTextChangedCommand);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 alone passes the 0x3 mask, so the first pass after construction attaches all
            // three commands.
            dirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Only BR.ChangePasswordViewModel is accepted; any other id returns false, and a value of
        // another type fails the cast.
        switch (variableId) {
            case BR.ChangePasswordViewModel:
                setViewModel((ChangePasswordViewModel) value);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }
}
