/*
 * Supplies the more screen's data-bound values and its click handling. The getters read the user
 * id and the VIP counts from AccountCenter.newInstance() on every call, so they reflect whatever
 * the account holds when the binding asks. A nonzero vipPlusCount always takes precedence over
 * vipCount in the text, the logo and the navigation. Each public ReplyCommand wraps a small
 * Action0 that calls back into one onClick method, which opens a template fragment or another
 * screen.
 */
package com.alvivik.multiplayer.view.fragment.mine.more;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.common.command.ReplyCommand;
import com.alvivik.common.utils.CommonHelper;
import com.alvivik.common.utils.TemplateUtils;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.entity.AccountCenter;
import com.alvivik.multiplayer.utils.Navigator;
import com.alvivik.multiplayer.view.fragment.mine.about.AboutFragment;
import com.alvivik.multiplayer.view.fragment.mine.updateaccountinfo.UpdateAccountInfoFragment;
import com.alvivik.multiplayer.view.fragment.mine.updateuserinfo.UpdateUserInfoFragment;
import com.alvivik.multiplayer.view.fragment.shops.shop.vipinfo.VipInfoFragment;

public class MoreViewModel extends ViewModel {
    private Context context;

    private void init() {

    }

    Activity activity;

    public MoreViewModel(Activity context) {
        this.context = context;
        this.activity = context;
        init();
    }

    public int getDefaultAvatarRes() {
        return R.mipmap.ic_head_border_default;
    }

    public String getUserIdText() {
        return AccountCenter.newInstance().userId.get() + "";
    }

    /**
     * Uses vipPlusCount when it is nonzero, otherwise vipCount even if that is zero. With counts 0
     * and 30, the text is the remaining string, then 30, then the days string, separated by
     * spaces.
     */
    public String getVipRemainingText() {
        if (AccountCenter.newInstance().vipPlusCount.get() != 0)
            return context.getString(R.string.remaining) + " " + AccountCenter.newInstance().vipPlusCount.get() + " " + context.getString(R.string.days);
        else {
            return context.getString(R.string.remaining) + " " + AccountCenter.newInstance().vipCount.get() + " " + context.getString(R.string.days);
        }
    }

    /**
     * Returns a resource URI for the higher VIP logo that applies, or an empty string when neither
     * count is nonzero.
     */
    public String getVipLogoUri() {
        if (AccountCenter.newInstance().vipPlusCount.get() != 0)
            return CommonHelper.resourceIdToUri(context, R.mipmap.ic_vipplus_logo).toString();
        else if (AccountCenter.newInstance().vipCount.get() != 0)
            return CommonHelper.resourceIdToUri(context, R.mipmap.ic_vip_logo).toString();
        else
            return "";

    }

    public boolean isVip() {
        return AccountCenter.newInstance().vipCount.get() != 0 || AccountCenter.newInstance().vipPlusCount.get() != 0;
    }

    public void onClickAbout() {
        TemplateUtils.startTemplate(context, AboutFragment.class, context.getString(R.string.about));
    }

    public void onClickAccountInfo() {
        TemplateUtils.startTemplate(context, UpdateAccountInfoFragment.class, context.getString(R.string.accountinfo));
    }

    public void onClickLogout() {
        Navigator.startAccountActivity(activity);
    }

    /**
     * Checks the plus level first and opens VipInfoFragment with vip_type 2, then the plain level
     * with vip_type 1. Users with neither count get a buy prompt instead.
     */
    public void onClickPrivil() {
        if (AccountCenter.newInstance().vipPlusCount.get() != 0) {
            Bundle args = new Bundle();
            args.putInt("vip_type", 2);
            TemplateUtils.startTemplate(context, VipInfoFragment.class, "Vip+", args);
        } else if (AccountCenter.newInstance().vipCount.get() != 0) {
            Bundle args = new Bundle();
            args.putInt("vip_type", 1);
            TemplateUtils.startTemplate(context, VipInfoFragment.class, "Vip", args);
        } else {
            Navigator.showBuyDialogRes(context, R.string.buy_vip_for_update_privil);
        }
    }

    public void onClickUserInfo() {
        TemplateUtils.startTemplate(context, UpdateUserInfoFragment.class, context.getString(R.string.userinfo));
    }

    /**
     * Instance initializers run before the constructor body, so context is still unset here. This
     * works because the commands use the view model only when they are invoked, not when they are
     * created.
     */
    public ReplyCommand accountInfoCommand = new ReplyCommand(AccountInfoCommand.create(this));
    public ReplyCommand userInfoCommand = new ReplyCommand(UserInfoCommand.create(this));
    public ReplyCommand privilCommand = new ReplyCommand(PrivilCommand.create(this));
    public ReplyCommand aboutCommand = new ReplyCommand(AboutCommand.create(this));
    public ReplyCommand logoutCommand = new ReplyCommand(LogoutCommand.create(this));

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
