/*
 * Backs the account-info screen with two commands. Renaming depends on VIP status read from the
 * AccountCenter instance: members go to ChangeNameFragment and everyone else gets a purchase
 * dialog. Changing the password opens ChangePasswordFragment with no check.
 */
package com.alvivik.multiplayer.view.fragment.mine.updateaccountinfo;

import android.content.Context;

import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.common.command.ReplyCommand;
import com.alvivik.common.utils.TemplateUtils;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.entity.AccountCenter;
import com.alvivik.multiplayer.utils.Navigator;
import com.alvivik.multiplayer.view.fragment.mine.updateaccountinfo.changename.ChangeNameFragment;
import com.alvivik.multiplayer.view.fragment.mine.updateaccountinfo.changepassword.ChangePasswordFragment;

public class UpdateAccountInfoViewModel extends ViewModel {

    private Context context;

    public UpdateAccountInfoViewModel(Context context) {
        this.context = context;
    }

    /**
     * This is built during field initialization, so the action captures this before the
     * constructor runs, which is fine because it only stores the reference.
     */
    public ReplyCommand updateAccountCommand = new ReplyCommand<>(UpdateAccountAction.create(this));

    public ReplyCommand updatePasswordCommand = new ReplyCommand<>(UpdatePasswordAction.create(this));

    public void onClickUpdateAccount() {
        // Both counters must be zero for the buy dialog; for example, vipCount 0 and vipPlusCount
        // 2 take the else branch and open the rename screen.
        if (AccountCenter.newInstance().vipCount.get() == 0 && AccountCenter.newInstance().vipPlusCount.get() == 0) {
            Navigator.showBuyDialogRes(context, R.string.buy_vip_for_update_account);
        } else {
            TemplateUtils.startTemplate(context, ChangeNameFragment.class, context.getString(R.string.account_update_account));
        }
    }

    public void onClickUpdatePassword() {
        TemplateUtils.startTemplate(context, ChangePasswordFragment.class, context.getString(R.string.account_update_password));
    }
}
