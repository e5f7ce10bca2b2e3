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
 * Binds the profile editing screen: avatar, nickname field, signature item and save button. There
 * are four observable slots: 0 an AccountCenter, 1 the view model's new nickname, 2 its signature,
 * and 3 the account's nickname.
 */
public class FragmentUpdateUserInfoBinding extends ViewDataBinding {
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
        super(bindingComponent, root, 4);
        this.mDirtyFlags = -1L;
        // Six views sit at indexes 0 to 5, all found by tag, with the avatar at 2.
        Object[] os = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.avatar = (ImageView) os[2];
        this.avatar.setTag(null);
        this.mboundView0 = (LinearLayout) os[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) os[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (EditText) os[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ItemView) os[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (Button) os[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentUpdateUserInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_update_user_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUpdateUserInfoBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            case 28:
                setViewModel((UpdateUserInfoViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setViewModel(UpdateUserInfoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot number must match its updateRegistration call in executeBindings. Slot 1
        // reports through bit 2, slot 2 through bit 4 and slot 3 through bit 8.
        switch (localFieldId) {
            case 0:
                return onChangeAccountCenter((AccountCenter) object, fieldId);
            case 1:
                return onChangeEditTextField((ObservableField) object, fieldId);
            case 2:
                return onChangeSignatureField((ObservableField) object, fieldId);
            case 3:
                return onChangeNickNameField((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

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

    private boolean onChangeSignatureField(ObservableField<String> signatureField, int fieldId) {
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
     * Only the whole-object change (field id 0) counts; any other id is ignored.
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
            this.mDirtyFlags = 0L;
        }
        String editText = null;
        UpdateUserInfoViewModel viewModel = this.viewModel;
        String nickName;
        // Mask 40 is 8 + 32: the account nickname changed, or a full rebind was requested.
        if ((dirtyFlags & 40) != 0) {
            // The nickname hint comes from AccountCenter, not from the view model, and is
            // registered in slot 3 on each such pass.
            ObservableField<String> nickNameField = AccountCenter.newInstance().nickName;
            updateRegistration(3, nickNameField);
            if (nickNameField != null) {
                nickName = nickNameField.get();
            } else {
                nickName = null;
            }
        } else {
            nickName = null;
        }
        ReplyCommand viewModelSaveCommand;
        ReplyCommand<String> viewModelNickNameChangeCommand;
        String avatarUrl;
        String signature;
        ReplyCommand viewModelUpdateAvatarCommand;
        ReplyCommand viewModelUpdateSignatureCommand;
        // Mask 54 is 32 + 16 + 4 + 2, meaning any change touching view model data. Inside it, 50
        // adds the new nickname (bit 2), 52 adds the signature (bit 4), and 48 means only a new
        // view model or a full rebind.
        if ((dirtyFlags & 54) != 0) {
            if ((dirtyFlags & 50) != 0) {
                ObservableField<String> editTextField;
                if (viewModel != null) {
                    editTextField = viewModel.nickNameField;
                } else {
                    editTextField = null;
                }
                // Registering null drops the listener left from an earlier view model, so a field
                // it no longer uses cannot mark this binding dirty.
                updateRegistration(1, editTextField);
                if (editTextField != null) {
                    editText = editTextField.get();
                }
            }
            // Commands and the avatar URL are not observable, so they are refreshed only for a new
            // view model or a full rebind.
            if ((dirtyFlags & 48) != 0 && viewModel != null) {
                viewModelUpdateSignatureCommand = viewModel.sexClickCommand;
                viewModelUpdateAvatarCommand = viewModel.showPopupCommand;
                avatarUrl = viewModel.getPicUrl();
                viewModelNickNameChangeCommand = viewModel.nickNameCommand;
                viewModelSaveCommand = viewModel.submitCommand;
            } else {
                viewModelSaveCommand = null;
                viewModelNickNameChangeCommand = null;
                avatarUrl = null;
                viewModelUpdateAvatarCommand = null;
                viewModelUpdateSignatureCommand = null;
            }
            if ((dirtyFlags & 52) != 0) {
                ObservableField<String> signatureField;
                if (viewModel != null) {
                    signatureField = viewModel.sexText;
                } else {
                    signatureField = null;
                }
                updateRegistration(2, signatureField);
                if (signatureField != null) {
                    signature = signatureField.get();
                } else {
                    signature = null;
                }
            } else {
                signature = null;
            }
        } else {
            viewModelSaveCommand = null;
            avatarUrl = null;
            signature = null;
            viewModelUpdateSignatureCommand = null;
            editText = null;
            viewModelNickNameChangeCommand = null;
            viewModelUpdateAvatarCommand = null;
        }
        if ((dirtyFlags & 48) != 0) {
            ImageViewBindingAdapters.loadImage(this.avatar, avatarUrl, R.mipmap.ic_head_default, R.mipmap.ic_head_default,
                    (ReplyCommand) null);
            ViewBindingAdapters.clickCommand(this.mboundView1, viewModelUpdateAvatarCommand);
            EditTextBindingAdapters.editTextCommand(this.mboundView3, (ReplyCommand) null, (ReplyCommand) null, viewModelNickNameChangeCommand);
            ViewBindingAdapters.clickCommand(this.mboundView4, viewModelUpdateSignatureCommand);
            ViewBindingAdapters.clickCommand(this.mboundView5, viewModelSaveCommand);
        }
        if ((dirtyFlags & 40) != 0) {
            // The hint follows the account nickname, while the field's text follows the view
            // model's new nickname. The two are tracked separately.
            this.mboundView3.setHint(nickName);
        }
        if ((dirtyFlags & 50) != 0) {
            // This also runs on bit 2 alone, so updates to nickNameField reach the field without
            // rewiring the commands.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, editText);
        }
        if ((dirtyFlags & 52) != 0) {
            // This runs on bit 4, so sexText changes reach the item without a full rebind.
            ItemTextHelper.setItemText(this.mboundView4, signature);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
