/*
 * Connects the more screen's layout to a MoreViewModel and to the account fields returned by
 * AccountCenter.newInstance(), using a bit set of pending changes so that each pass refreshes only
 * the affected views. Setting the view model, calling invalidateAll, or a change reported by an
 * observed account field sets a bit in mDirtyFlags and leads to a rebind. executeBindings then
 * takes and clears those bits. View model values are read only when the view model bit or the
 * full-invalidate bit is set, and each account field is re-registered and re-read when its own bit
 * or the full-invalidate bit is set.
 */
package com.alvivik.multiplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.alvivik.common.BR;
import com.alvivik.common.binding.adapter.ImageViewBindingAdapters;
import com.alvivik.common.binding.adapter.ViewBindingAdapters;
import com.alvivik.common.command.ReplyCommand;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.entity.AccountCenter;
import com.alvivik.multiplayer.view.fragment.mine.more.MoreViewModel;
import com.alvivik.multiplayer.view.widget.MeItemView;

public class FragmentMoreBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.adView_more, 14);
    }

    public final AdView adViewMore;
    public final Button btnLogout;
    private final LinearLayout llRoot;
    private final ImageView ivBackground;
    private final MeItemView meItemFirst;
    private final MeItemView meItemSecond;
    private final MeItemView meItemThird;
    private final ImageView ivHead;
    private final TextView tvAccount;
    private final TextView tvNickName;
    private final TextView tvSubtitle;
    private final ImageView ivBanner;
    private final TextView tvSummary;
    private final MeItemView meItemLast;
    public final LinearLayout layoutSection;
    private MoreViewModel mViewModel;
    /**
     * Bit layout: 0x1 is AccountCenter slot 0, 0x2 account, 0x4 nickName, 0x8 picUrl, 0x10 view
     * model and 0x20 full invalidate. The starting -1 is overwritten with 0x20 when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentMoreBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observable slots. onFieldChange receives the slot
        // index, 0 to 3, as localFieldId.
        super(bindingComponent, root, 4);
        // Fills 15 slots from the view tree. Tagged views go to their tagged index, and
        // adView_more, known only by its id, goes to slot 14 through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        // The ad view was found by id rather than by tag, so unlike the other captured views its
        // tag is not cleared.
        this.adViewMore = (AdView) bindings[14];
        this.btnLogout = (Button) bindings[13];
        this.btnLogout.setTag(null);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.ivBackground = (ImageView) bindings[1];
        this.ivBackground.setTag(null);
        this.meItemFirst = (MeItemView) bindings[10];
        this.meItemFirst.setTag(null);
        this.meItemSecond = (MeItemView) bindings[11];
        this.meItemSecond.setTag(null);
        this.meItemThird = (MeItemView) bindings[12];
        this.meItemThird.setTag(null);
        this.ivHead = (ImageView) bindings[2];
        this.ivHead.setTag(null);
        this.tvAccount = (TextView) bindings[3];
        this.tvAccount.setTag(null);
        this.tvNickName = (TextView) bindings[4];
        this.tvNickName.setTag(null);
        this.tvSubtitle = (TextView) bindings[5];
        this.tvSubtitle.setTag(null);
        this.ivBanner = (ImageView) bindings[7];
        this.ivBanner.setTag(null);
        this.tvSummary = (TextView) bindings[8];
        this.tvSummary.setTag(null);
        this.meItemLast = (MeItemView) bindings[9];
        this.meItemLast.setTag(null);
        this.layoutSection = (LinearLayout) bindings[6];
        this.layoutSection.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view, even before a view model is
        // set.
        invalidateAll();
    }

    public static FragmentMoreBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag includes the ID name of the XML layout
        if (!"layout/fragment_more_0".equals(view.getTag())) {
            // A root whose tag is not this layout's marker, including an untagged root, is
            // rejected before any view is looked up.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMoreBinding(bindingComponent, view);
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // This is the variable id for viewModel. Any other id leaves the binding untouched and
            // returns false.
            case BR.MoreViewModel:
                // A value that is not a MoreViewModel throws ClassCastException here instead of
                // returning false. A null value is accepted and clears the view model.
                setViewModel((MoreViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(MoreViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x10 makes the next executeBindings re-read every view model value: commands,
            // VIP state, texts and the avatar resource.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.MoreViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, and each slot
        // sets its own dirty bit. Any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onAccountCenterChange((AccountCenter) object, fieldId);
            case 1:
                return onAccountChange((ObservableField<String>) object, fieldId);
            case 2:
                return onNickNameChange((ObservableField<String>) object, fieldId);
            case 3:
                return onPicUrlChange((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onAccountCenterChange(AccountCenter accountCenter, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-object change that ObservableField.set reports. Any other id
            // returns false, so no rebind follows.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onAccountChange(ObservableField<String> accountField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onNickNameChange(ObservableField<String> accountNickName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onPicUrlChange(ObservableField<String> accountPicUrl, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives while views are
            // being written sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.String viewModelGetVipLogoUri = null;
        com.alvivik.common.command.ReplyCommand viewModelUserInfoCommand = null;
        java.lang.String accountNickNameGet = null;
        com.alvivik.common.command.ReplyCommand viewModelLogoutCommand = null;
        com.alvivik.common.command.ReplyCommand viewModelPrivilCommand = null;
        int viewModelIsVipViewVISIBLEViewGONE = 0;
        com.alvivik.common.command.ReplyCommand viewModelAccountInfoCommand = null;
        com.alvivik.common.command.ReplyCommand viewModelAboutCommand = null;
        java.lang.String viewModelGetVipRemainingText = null;
        com.alvivik.multiplayer.view.fragment.mine.more.MoreViewModel viewModel = mViewModel;
        java.lang.String accountGet = null;
        int viewModelGetDefaultAvatarRes = 0;
        boolean viewModelIsVip = false;
        java.lang.String viewModelGetUserIdText = null;
        java.lang.String accountPicUrlGet = null;

        // 0x30 tests the view model bit or the full-invalidate bit. For example, a nickname change
        // alone leaves dirtyFlags at 0x4, so every block except the nickName one is skipped and
        // only tvNickName is rewritten.
        if ((dirtyFlags & 0x30L) != 0) {


                // With no view model, every local keeps its default: null commands and texts,
                // avatar resource 0, and isVip false, which makes layoutSection GONE. These are
                // plain reads, so a change inside the view model reaches the views only after
                // setViewModel or invalidateAll.
                if (viewModel != null) {
                    // read viewModel.getVipLogoUri()
                    viewModelGetVipLogoUri = viewModel.getVipLogoUri();
                    // read viewModel.userInfoCommand
                    viewModelUserInfoCommand = viewModel.userInfoCommand;
                    // read viewModel.logoutCommand
                    viewModelLogoutCommand = viewModel.logoutCommand;
                    // read viewModel.privilCommand
                    viewModelPrivilCommand = viewModel.privilCommand;
                    // read viewModel.accountInfoCommand
                    viewModelAccountInfoCommand = viewModel.accountInfoCommand;
                    // read viewModel.isVip()
                    viewModelIsVip = viewModel.isVip();
                    // read viewModel.aboutCommand
                    viewModelAboutCommand = viewModel.aboutCommand;
                    // read viewModel.getDefaultAvatarRes()
                    viewModelGetDefaultAvatarRes = viewModel.getDefaultAvatarRes();
                    // read viewModel.getVipRemainingText()
                    viewModelGetVipRemainingText = viewModel.getVipRemainingText();
                    // read viewModel.getUserIdText()
                    viewModelGetUserIdText = viewModel.getUserIdText();
                }
            if ((dirtyFlags & 0x30L) != 0) {
                if (viewModelIsVip) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read viewModel.isVip() ? View.VISIBLE : View.GONE
                viewModelIsVipViewVISIBLEViewGONE = ((viewModelIsVip) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x28L) != 0) {


                // read AccountCenter.newInstance().picUrl
                ObservableField<String> accountPicUrl = AccountCenter.newInstance().picUrl;
            // Registering slot 3 on each pass attaches the listener to whatever field
            // AccountCenter.newInstance() returns at that moment, so a later set() on it reaches
            // onPicUrlChange and bit 0x8.
            updateRegistration(3, accountPicUrl);




            // A null field leaves the value null instead of failing.
            if (accountPicUrl != null) {
                // read AccountCenter.newInstance().picUrl.get()
                accountPicUrlGet = accountPicUrl.get();
            }
        }
        if ((dirtyFlags & 0x24L) != 0) {


                // read AccountCenter.newInstance().nickName
                ObservableField<String> accountNickName = AccountCenter.newInstance().nickName;
            // Same pattern on slot 2, which leads to onNickNameChange and bit 0x4.
            updateRegistration(2, accountNickName);




            if (accountNickName != null) {
                // read AccountCenter.newInstance().nickName.get()
                accountNickNameGet = accountNickName.get();
            }
        }
        if ((dirtyFlags & 0x22L) != 0) {


                // read AccountCenter.newInstance().account
                ObservableField<String> accountField = AccountCenter.newInstance().account;
            // Same pattern on slot 1, which leads to onAccountChange and bit 0x2.
            updateRegistration(1, accountField);




            if (accountField != null) {
                // read AccountCenter.newInstance().account.get()
                accountGet = accountField.get();
            }
        }
        // Views fed by the view model are written only in passes where 0x10 or 0x20 was set, so an
        // account-only change leaves them untouched.
        if ((dirtyFlags & 0x30L) != 0) {

            ViewBindingAdapters.clickCommand(this.btnLogout, viewModelLogoutCommand);
            this.ivBackground.setBackgroundResource(viewModelGetDefaultAvatarRes);
            ViewBindingAdapters.clickCommand(this.meItemFirst, viewModelAccountInfoCommand);
            ViewBindingAdapters.clickCommand(this.meItemSecond, viewModelUserInfoCommand);
            ViewBindingAdapters.clickCommand(this.meItemThird, viewModelAboutCommand);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitle, viewModelGetUserIdText);
            ImageViewBindingAdapters.loadImage(this.ivBanner, viewModelGetVipLogoUri, 0, 0, (ReplyCommand) null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSummary, viewModelGetVipRemainingText);
            ViewBindingAdapters.clickCommand(this.meItemLast, viewModelPrivilCommand);
            this.layoutSection.setVisibility(viewModelIsVipViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // The head image passes ic_head_default for both resource arguments, while the banner
            // above passes 0.
            ImageViewBindingAdapters.loadImage(this.ivHead, accountPicUrlGet, R.mipmap.ic_head_default, R.mipmap.ic_head_default, (ReplyCommand) null);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            this.tvAccount.setText(accountGet);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            this.tvNickName.setText(accountNickNameGet);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because 0x20 is part of every mask tested in
            // executeBindings and alone forces a complete refresh.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the bare invalidate bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
