/*
 * Binds the app-version dialog's message text and two buttons to a CheckAppVersionDialogViewModel.
 * Two observable fields are watched: visible under local id 0 and message under local id 1. Their
 * listeners set bits 1 and 2, setViewModel sets bit 4 and invalidateAll sets bit 8.
 * executeBindings takes and clears the bits, then rereads and writes only what the matching masks
 * cover. Mask 13 covers the left button's visibility, 12 the click commands and 14 the message
 * text.
 */
package com.alvivik.multiplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivik.common.BR;
import com.alvivik.common.binding.adapter.ViewBindingAdapters;
import com.alvivik.common.command.ReplyCommand;
import com.alvivik.multiplayer.view.dialog.CheckAppVersionDialog;

public class DialogAppCheckAppVersionBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    private final Button btnLeft;
    private final Button btnRight;
    private final LinearLayout rootLayout;
    private final TextView textMessage;
    private CheckAppVersionDialog.CheckAppVersionDialogViewModel viewModel;

    public DialogAppCheckAppVersionBinding(DataBindingComponent bindingComponent, View root) {
        // 2 observable fields and 4 slots, all found through binding tags. sViewsWithIds is null,
        // so no view is looked up by id.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textMessage = (TextView) bindings[1];
        this.textMessage.setTag(null);
        this.btnLeft = (Button) bindings[2];
        this.btnLeft.setTag(null);
        this.btnRight = (Button) bindings[3];
        this.btnRight.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static DialogAppCheckAppVersionBinding bind(View view, DataBindingComponent bindingComponent)  {
        // Only a root tagged as this layout is accepted. Any other tag, null included, throws.
        if ("layout/dialog_app_check_app_version_0".equals(view.getTag())) {
            return new DialogAppCheckAppVersionBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Reached through onFieldChange for local id 0. A set value (fieldId 0) marks bit 1 and
     * returns true to ask for a rebind. Other ids return false.
     */
    private boolean onVisibleChanged(ObservableField<Boolean> fieldObservable, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }
    /**
     * Same pattern for local id 1, marking bit 2 for the message.
     */
    private boolean onMessageChanged(ObservableField<String> fieldObservable, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 2L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Bit 4 is in masks 12, 13 and 14. A new model therefore rereads the commands, the visibility
     * and the message, and both field listeners move onto it. A null model unregisters both
     * fields.
     */
    public void setViewModel(CheckAppVersionDialog.CheckAppVersionDialogViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.CheckAppVersionDialogViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Starts at 0, but it reaches the button only under mask 13, where it is always recomputed
        // first.
        int btnLeftVisibility;
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes made during the pass set
            // bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ObservableField<Boolean> visibleField = null;
        btnLeftVisibility = 0;
        ReplyCommand updateCommand = null;
        ReplyCommand cancelCommand = null;
        String message = null;
        CheckAppVersionDialog.CheckAppVersionDialogViewModel viewModel = this.viewModel;
        // For example, a message change alone gives flags 2: 13 & 2 and 12 & 2 are 0, so only the
        // message is reread and only textMessage is written.
        if ((15 & dirtyFlags) != 0) {
            if ((13 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    visibleField = viewModel.visible;
                }
                // Replaces any listener on the previous model's visible field. A null field drops
                // the listener.
                updateRegistration(0, visibleField);
                // A missing field or a null value unboxes to false.
                boolean visible = DynamicUtil.safeUnbox(visibleField != null ? visibleField.get() : null);
                // Bits 32 and 16 record which branch of the visibility condition applies.
                if ((13 & dirtyFlags) != 0) {
                    if (visible) {
                        dirtyFlags |= 32;
                    } else {
                        dirtyFlags |= 16;
                    }
                }
                // Inverted: true gives View.GONE and hides the left button; false or null gives
                // View.VISIBLE.
                btnLeftVisibility = visible ? View.GONE : View.VISIBLE;
            }
            if ((12 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    updateCommand = viewModel.updateCommand;
                    cancelCommand = viewModel.cancelCommand;
                }
            }
            if ((14 & dirtyFlags) != 0) {
                ObservableField<String> messageField = null;
                if (viewModel != null) {
                    messageField = viewModel.message;
                }
                // Same replacement for the message field under local id 1.
                updateRegistration(1, messageField);
                if (messageField != null) {
                    message = messageField.get();
                }
            }
        }
        if ((14 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.textMessage, message);
        }
        if ((12 & dirtyFlags) != 0) {
            // The left button runs cancelCommand and the right one updateCommand.
            ViewBindingAdapters.clickCommand(this.btnLeft, cancelCommand);
            ViewBindingAdapters.clickCommand(this.btnRight, updateCommand);
        }
        if ((13 & dirtyFlags) != 0) {
            this.btnLeft.setVisibility(btnLeftVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 8 replaces any pending bits. Bit 8 is in every mask, so the first pass and
            // every full invalidation write all three bound views.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These local ids match the updateRegistration calls: 0 is visible and 1 is message.
        switch (localFieldId) {
            case 0:
                return onVisibleChanged((ObservableField) object, fieldId);
            case 1:
                return onMessageChanged((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // The same id is notified in setViewModel.
            case BR.CheckAppVersionDialogViewModel:
                // A non-null variable of another type makes this cast throw ClassCastException.
                setViewModel((CheckAppVersionDialog.CheckAppVersionDialogViewModel) variable);
                return true;
            default:
                return false;
        }
    }
}
