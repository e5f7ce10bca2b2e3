/*
 * View model for the shop screen. Its public ReplyCommand fields wrap small action objects that
 * call back into this model. The VIP and VIP+ handlers open VipInfoFragment through TemplateUtils
 * with a vip_type of 1 or 2, which VipInfoFragment reads back to pick its lists.
 */
package com.alvivik.multiplayer.view.fragment.shops.shop;

import android.content.Context;
import android.os.Bundle;

import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.common.command.ReplyCommand;
import com.alvivik.common.utils.TemplateUtils;
import com.alvivik.multiplayer.view.fragment.shops.shop.vipinfo.VipInfoFragment;

public class ShopFragmentViewModel extends ViewModel {
    public ReplyCommand emptyCommand = new ReplyCommand(NoOpAction.getInstance());
    public ReplyCommand vipCommand = new ReplyCommand(ClickVipAction.create(this));
    public ReplyCommand vipPlusCommand = new ReplyCommand(ClickVipPlusAction.create(this));
    public ReplyCommand<String> propCommand = new ReplyCommand(ClickPropAction.create(this));

    private Context context;

    public ShopFragmentViewModel(Context context) {
        this.context = context;
    }

    static void doNothing() {

    }

    /**
     * These final package-private click methods are the entry points the actions use. They
     * delegate to the public onClick handlers, which subclasses may override.
     */
    final void clickProp(String item) {
        onClickProp(item);
    }

    final void clickVipPlus() {
        onClickVipPlus();
    }

    final void clickVip() {
        onClickVip();
    }

    public void onClickProp(String item) {

    }

    public void onClickVip() {
        Bundle bundle = new Bundle();
        bundle.putInt("vip_type", 1);
        TemplateUtils.startTemplate(context, VipInfoFragment.class, "Vip", bundle);
    }

    public void onClickVipPlus() {
        Bundle bundle = new Bundle();
        bundle.putInt("vip_type", 2);
        TemplateUtils.startTemplate(context, VipInfoFragment.class, "Vip+", bundle);
    }
}
