/*
 * Binds the settings screen. Two ItemViews and a Button get click commands from a
 * SettingViewModel, the first item shows a fixed text, and the static AccountCenter.isLogin()
 * check shows or hides the button. In the dirty mask, bit 2 marks a new view model, bit 4 a full
 * rebind, and bit 1 a change reported for observed slot 0 as an AccountCenter. executeBindings
 * snapshots and clears the mask under the lock, then applies only the groups whose bits are set.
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
import com.alvivik.multiplayer.itemtext.ItemTextHelper;
import com.alvivik.multiplayer.entity.AccountCenter;
import com.alvivik.multiplayer.view.fragment.mine.setting.SettingViewModel;
import com.alvivik.multiplayer.view.widget.ItemView;

public class FragmentSettingBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 AccountCenter change, 2 view model, 4 full rebind; guarded by synchronized (this).
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    private final ItemView mboundView1;
    private final ItemView mboundView2;
    private final Button mboundView3;
    private SettingViewModel viewModel;

    public FragmentSettingBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument reserves one observable slot, which onFieldChange treats as an
        // AccountCenter.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ItemView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ItemView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentSettingBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag; any other view, including one with a null
        // tag, throws instead of binding.
        if (!"layout/fragment_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSettingBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full rebind replaces any pending bits, since bit 4 alone makes every group below
            // run.
            this.mDirtyFlags = 4L;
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
            case BR.SettingViewModel:
                setViewModel((SettingViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setViewModel(SettingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.SettingViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAccountCenter((AccountCenter) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeAccountCenter(AccountCenter accountCenter, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the binding dirty, and returning true tells the caller a
            // rebind is needed; any other id is ignored.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Starts at 0, which is View.VISIBLE, and is only applied when bit 4 is set.
        int logoutVisibility = 0;
        ReplyCommand viewModelShowAboutCommand;
        ReplyCommand viewModelVersionCommand;
        ReplyCommand viewModelLogoutUserCommand;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SettingViewModel viewModel = this.viewModel;
        // With no view model, all three commands stay null and the adapters below are given null
        // commands.
        if ((dirtyFlags & 6) == 0 || viewModel == null) {
            viewModelLogoutUserCommand = null;
            viewModelShowAboutCommand = null;
            viewModelVersionCommand = null;
        } else {
            viewModelLogoutUserCommand = viewModel.logoutCommand;
            viewModelShowAboutCommand = viewModel.aboutCommand;
            viewModelVersionCommand = viewModel.versionCommand;
        }
        if ((dirtyFlags & 4) != 0) {
            // Login state is read only on a full rebind, so a login or logout shows up in the
            // button only after invalidateAll.
            boolean isLogin = AccountCenter.isLogin();
            if ((dirtyFlags & 4) != 0) {
                if (isLogin) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // the logout button is only shown while logged in
            if (isLogin) {
                // GONE also takes the button out of the layout.
                logoutVisibility = View.VISIBLE;
            } else {
                logoutVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 6) != 0) {
            // Example: setViewModel alone leaves mask 2, and 2 & 6 is 2, so the three click
            // commands are rewired while the text and visibility below are left as they were.
            ViewBindingAdapters.clickCommand(this.mboundView1, viewModelVersionCommand);
            ViewBindingAdapters.clickCommand(this.mboundView2, viewModelShowAboutCommand);
            ViewBindingAdapters.clickCommand(this.mboundView3, viewModelLogoutUserCommand);
        }
        if ((dirtyFlags & 4) != 0) {
            // The item text is set only on a full rebind, since it comes from a constant rather
            // than the view model.
            ItemTextHelper.setItemText(this.mboundView1, "1.0.2");
            this.mboundView3.setVisibility(logoutVisibility);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
