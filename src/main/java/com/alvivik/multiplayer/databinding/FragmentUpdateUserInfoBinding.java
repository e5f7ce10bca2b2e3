/*
 * Keeps the profile editing screen in step with an UpdateUserInfoViewModel and the shared
 * AccountCenter nickname. Observable fields are registered in executeBindings. Their change
 * callbacks OR a bit into the dirty mask, so the next pass updates only the views tied to that
 * field. A new view model or invalidateAll rewires every command and reloads the avatar. The
 * nickname hint comes from AccountCenter.newInstance(), while the edit text, sex text and commands
 * come from the view model.
 */
package com.alvivik.multiplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alvivik.common.BR;
import com.alvivik.common.binding.adapter.EditTextBindingAdapters;
import com.alvivik.common.binding.adapter.ImageViewBindingAdapters;
import com.alvivik.common.binding.adapter.ViewBindingAdapters;
import com.alvivik.common.command.ReplyCommand;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.itemtext.ItemTextHelper;
import com.alvivik.multiplayer.entity.AccountCenter;
import com.alvivik.multiplayer.view.fragment.mine.updateuserinfo.UpdateUserInfoViewModel;
import com.alvivik.multiplayer.view.widget.ItemView;

/**
 * Binds the profile editing screen: avatar, nickname field, sex item and save button. There
 * are four observable slots: 0 an AccountCenter, 1 the view model's new nickname, 2 its sexText,
 * and 3 the account's nickname.
 */
public class FragmentUpdateUserInfoBinding extends ViewDataBinding {
    /**
     * Public; executeBindings loads the view model's picture URL into it, passing ic_head_default
     * for both image resource arguments.
     */
    public final ImageView avatar;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // bits 0-3: observed fields, bit 4: view model, bit 5: full rebind
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    private final EditText mboundView3;
    private final ItemView mboundView4;
    private final Button mboundView5;
    private UpdateUserInfoViewModel viewModel;

    public FragmentUpdateUserInfoBinding(DataBindingComponent bindingComponent, View root) {
        // Four observable slots, matching localFieldId 0 to 3 in onFieldChange and the
        // updateRegistration calls.
        super(bindingComponent, root, 4);
        this.mDirtyFlags = -1L;
        // Six tagged views, with the avatar at index 2 between the two layouts and the EditText.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.avatar = (ImageView) bindings[2];
        this.avatar.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ItemView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (Button) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentUpdateUserInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag; any other view, including one with a null
        // tag, throws instead of binding.
        if (!"layout/fragment_update_user_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUpdateUserInfoBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 alone makes every group below run, since each mask used there (40, 48, 50,
            // 52, 54) contains it.
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.UpdateUserInfoViewModel:
                setViewModel((UpdateUserInfoViewModel) variable);
                return true;
            default:
                // Any other id leaves the binding unchanged and tells the caller the variable is
                // unknown.
                return false;
        }
    }

    public void setViewModel(UpdateUserInfoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10 is 16, the view model bit. Every mask except 40 includes it, so the nickname
            // hint is not reread for a new view model.
            this.mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.UpdateUserInfoViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAccountCenter((AccountCenter) object, fieldId);
            case 1:
                // Slots 1 to 3 hold String ObservableFields; the unchecked cast relies on
                // updateRegistration having put that type there.
                return onChangeEditTextField((ObservableField) object, fieldId);
            case 2:
                return onChangeSexTextField((ObservableField) object, fieldId);
            case 3:
                return onChangeNickNameField((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0 counts: it sets bit 1, and returning true makes the caller request a rebind.
     */
    private boolean onChangeAccountCenter(AccountCenter accountCenter, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Marks bit 2, which masks 50 and 54 pick up to reread the nickname field and set the EditText
     * text.
     */
    private boolean onChangeEditTextField(ObservableField<String> object, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeSexTextField(ObservableField<String> sexTextField, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 4L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Works like the other handlers but with an early return: field id 0 sets bit 8, which mask 40
     * turns into a hint refresh.
     */
    private boolean onChangeNickNameField(ObservableField<String> nickNameField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The mask is snapshotted and cleared under the lock, so a callback that fires while
            // views update marks bits for the next pass.
            this.mDirtyFlags = 0L;
        }
        String editText = null;
        UpdateUserInfoViewModel viewModel = this.viewModel;
        String nickName;
        if ((dirtyFlags & 40) != 0) {
            // Registering slot 3 on each such pass moves the listener to whatever field
            // AccountCenter.newInstance() returns now, so the hint follows it.
            ObservableField<String> nickNameField = AccountCenter.newInstance().nickName;
            updateRegistration(3, nickNameField);
            // A null field gives a null hint rather than skipping setHint.
            if (nickNameField != null) {
                nickName = nickNameField.get();
            } else {
                nickName = null;
            }
        } else {
            nickName = null;
        }
        ReplyCommand viewModelSubmitCommand;
        ReplyCommand<String> viewModelNickNameCommand;
        String avatarUrl;
        String sexText;
        ReplyCommand viewModelShowPopupCommand;
        ReplyCommand viewModelSexClickCommand;
        // Mask 54 is 32 + 16 + 4 + 2, meaning any change touching view model data. Inside it, 50
        // adds the new nickname (bit 2), 52 adds the sexText (bit 4), and 48 means only a new
        // view model or a full rebind.
        if ((dirtyFlags & 54) != 0) {
            if ((dirtyFlags & 50) != 0) {
                ObservableField<String> editTextField;
                if (viewModel != null) {
                    editTextField = viewModel.nickNameField;
                } else {
                    editTextField = null;
                }
                // The field is registered even when null, which drops any listener on the previous
                // view model's field.
                updateRegistration(1, editTextField);
                if (editTextField != null) {
                    editText = editTextField.get();
                }
            }
            // Example: a nickname field change alone gives mask 2, and 2 & 48 is 0, so the
            // commands and URL stay null and the avatar and command block below is skipped.
            if ((dirtyFlags & 48) != 0 && viewModel != null) {
                viewModelSexClickCommand = viewModel.sexClickCommand;
                viewModelShowPopupCommand = viewModel.showPopupCommand;
                // getPicUrl is read only with bit 16 or 32, so a changed picture reaches the
                // avatar only through a new view model or invalidateAll.
                avatarUrl = viewModel.getPicUrl();
                viewModelNickNameCommand = viewModel.nickNameCommand;
                viewModelSubmitCommand = viewModel.submitCommand;
            } else {
                viewModelSubmitCommand = null;
                viewModelNickNameCommand = null;
                avatarUrl = null;
                viewModelShowPopupCommand = null;
                viewModelSexClickCommand = null;
            }
            if ((dirtyFlags & 52) != 0) {
                ObservableField<String> sexTextField;
                if (viewModel != null) {
                    sexTextField = viewModel.sexText;
                } else {
                    sexTextField = null;
                }
                // Same pattern as slot 1: re-registering moves the listener to the current view
                // model's sexText.
                updateRegistration(2, sexTextField);
                if (sexTextField != null) {
                    sexText = sexTextField.get();
                } else {
                    sexText = null;
                }
            } else {
                sexText = null;
            }
        } else {
            viewModelSubmitCommand = null;
            avatarUrl = null;
            sexText = null;
            viewModelSexClickCommand = null;
            editText = null;
            viewModelNickNameCommand = null;
            viewModelShowPopupCommand = null;
        }
        if ((dirtyFlags & 48) != 0) {
            // Every command and the avatar are rebound together, so a null view model clears all
            // click handlers at once.
            ImageViewBindingAdapters.loadImage(this.avatar, avatarUrl, R.mipmap.ic_head_default, R.mipmap.ic_head_default,
                    (ReplyCommand) null);
            ViewBindingAdapters.clickCommand(this.mboundView1, viewModelShowPopupCommand);
            EditTextBindingAdapters.editTextCommand(this.mboundView3, (ReplyCommand) null, (ReplyCommand) null, viewModelNickNameCommand);
            ViewBindingAdapters.clickCommand(this.mboundView4, viewModelSexClickCommand);
            // The save button's command is rebound only with the others, never on a field change.
            ViewBindingAdapters.clickCommand(this.mboundView5, viewModelSubmitCommand);
        }
        if ((dirtyFlags & 40) != 0) {
            // Example: AccountCenter's nickname changes and bit 8 is set; 8 & 40 is 8, so only the
            // hint is rewritten.
            this.mboundView3.setHint(nickName);
        }
        if ((dirtyFlags & 50) != 0) {
            // This also runs on bit 2 alone, so updates to nickNameField reach the field without
            // rewiring the commands.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, editText);
        }
        if ((dirtyFlags & 52) != 0) {
            // This runs on bit 4, so sexText changes reach the item without a full rebind.
            ItemTextHelper.setItemText(this.mboundView4, sexText);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
