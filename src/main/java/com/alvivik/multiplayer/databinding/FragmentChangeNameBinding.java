/*
 * Binds a rename form: an XEditText mirrors the view model's nameText, a clear icon is shown or
 * removed according to nameValid, and both views forward user actions to view model commands. The
 * two ObservableFields are registered in slots 0 (nameValid) and 1 (nameText), so their changes
 * reach onFieldChange and set bits 0x1 and 0x2; setViewModel sets 0x4 and invalidateAll sets 0x8.
 * executeBindings snapshots and clears that mask under the lock, then works on each group of views
 * only when its mask overlaps.
 */
package com.alvivik.multiplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alvivik.common.BR;
import com.alvivik.common.binding.adapter.EditTextBindingAdapters;
import com.alvivik.common.binding.adapter.ViewBindingAdapters;
import com.alvivik.common.command.ReplyCommand;
import com.alvivik.multiplayer.view.fragment.mine.updateaccountinfo.changename.ChangeNameViewModel;
import com.alvivik.multiplayer.view.widget.XEditText;

public class FragmentChangeNameBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final XEditText nameEditText;
    private final ImageView clearImage;
    private final LinearLayout containerLayout;
    private ChangeNameViewModel viewModel;
    // Bit flags marking which bindings must be re-evaluated
    private long dirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FragmentChangeNameBinding(DataBindingComponent bindingComponent, View view) {
        // Two observable slots, one for each ObservableField registered in executeBindings.
        super(bindingComponent, view, 2);
        dirtyFlags = -1L;

        // Indices come from the layout: container 0, edit text 1, clear icon 2.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        containerLayout = (LinearLayout) bindings[0];
        containerLayout.setTag(null);
        nameEditText = (XEditText) bindings[1];
        nameEditText.setTag(null);
        clearImage = (ImageView) bindings[2];
        clearImage.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public static FragmentChangeNameBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_change_name_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentChangeNameBinding(bindingComponent, view);
    }

    private boolean onChangeViewModelNameValid(ObservableField<Boolean> field, int fieldId) {
        boolean changed = false;

        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // An ObservableField reports its own value change as fieldId 0; other ids are
                    // ignored and return false.
                    dirtyFlags |= 1L;
                    changed = true;
                    break;
                }
        }
        return changed;
    }

    private boolean onChangeViewModelNameText(ObservableField<String> field, int fieldId) {
        boolean changed = false;

        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 2L;
                    changed = true;
                    break;
                }
        }
        return changed;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;

        switch (localFieldId) {
            case 0:
                // These slot numbers must match the updateRegistration calls: 0 is nameValid, 1 is
                // nameText.
                changed = onChangeViewModelNameValid((ObservableField<Boolean>) object, fieldId);
                break;
            case 1:
                changed = onChangeViewModelNameText((ObservableField<String>) object, fieldId);
        }
        return changed;
    }

    public void setViewModel(ChangeNameViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x4 is part of all three masks 0xd, 0xe and 0xc, so a new model rebinds every view.
            dirtyFlags |= 0x4L;
        }
        // Uses the id matching the case in setVariable.
        notifyPropertyChanged(BR.ChangeNameViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copy and clear under the lock, so a change arriving during the pass leaves its bit
            // for the next one.
            this.dirtyFlags = 0L;
        }
        int clearImageVisibility = 0;
        boolean viewModelNameValidGet = false;
        ObservableField<Boolean> viewModelNameValidField = null;
        String nameEditTextNameText = null;
        ChangeNameViewModel viewModel = this.viewModel;
        ReplyCommand nameEditTextCallbackTextChangedCommand = null;
        ReplyCommand clearImageClearCommand = null;
        ObservableField<String> viewModelNameTextField = null;

        // Mask layout: 0x1 nameValid, 0x2 nameText, 0x4 model, 0x8 invalidateAll. Example: a
        // change to nameText alone gives 0x2, which passes 0xe but not 0xd (0x2 & 0xd is 0) or
        // 0xc, so only the text is set again.
        if ((dirtyFlags & 0xfL) != 0L) {
            if((dirtyFlags & 0xdL) != 0L) {
                if (viewModel != null) {
                    viewModelNameValidField = viewModel.nameValid;
                }
                updateRegistration(0, viewModelNameValidField);

                // safeUnbox turns a null Boolean, as with a null model or an unset field, into
                // false, so the clear icon defaults to GONE.
                viewModelNameValidGet = DynamicUtil.safeUnbox(viewModelNameValidField != null ? viewModelNameValidField.get() : null);
                if((dirtyFlags & 0xdL) != 0L) {
                    if(viewModelNameValidGet) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // A valid name shows the icon; otherwise GONE removes it from the layout rather
                // than just hiding it.
                clearImageVisibility = viewModelNameValidGet ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0xeL) != 0L) {
                if (viewModel != null) {
                    viewModelNameTextField = viewModel.nameText;
                }
                // Points slot 1 at the current model's nameText, or releases it when there is no
                // model.
                updateRegistration(1, viewModelNameTextField);
                if (viewModelNameTextField != null) {
                    nameEditTextNameText = viewModelNameTextField.get();
                }
            }

            if ((dirtyFlags & 0xcL) != 0L) {
                if (viewModel != null) {
                    nameEditTextCallbackTextChangedCommand = viewModel.textChangedCommand;
                    clearImageClearCommand = viewModel.clearCommand;
                }
            }
        }

        if ((dirtyFlags & 0xeL) != 0L) {
            // Skipped when only nameValid changed, so a validity flip does not set the edit text
            // again.
            TextViewBindingAdapter.setText(this.nameEditText, nameEditTextNameText);
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            EditTextBindingAdapters.editTextCommand(this.nameEditText, null, null, nameEditTextCallbackTextChangedCommand);
            // With a null model both commands are null and are passed on as null.
            ViewBindingAdapters.clickCommand(this.clearImage, clearImageClearCommand);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            this.clearImage.setVisibility(clearImageVisibility);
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
            // Bit 0x8 lies in 0xd, 0xe and 0xc, so a full invalidation rebinds text, visibility
            // and commands.
            dirtyFlags = 0x8L;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        switch(variableId) {
            // Only BR.ChangeNameViewModel is accepted; any other id returns false.
            case BR.ChangeNameViewModel:
                setViewModel((ChangeNameViewModel) value);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }
}
