/*
 * Zero-argument RxJava action behind the VIP buy command; each call runs the held view model's
 * buy, which does nothing until a price is selected.
 */
package com.alvivik.multiplayer.view.fragment.shops.shop.vipinfo;

import rx.functions.Action0;

final class BuyAction implements Action0 {

    private final VipInfoFragmentViewModel viewModel;

    private BuyAction(VipInfoFragmentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Action0 create(VipInfoFragmentViewModel viewModel) {
        return new BuyAction(viewModel);
    }

    @Override
    public void call() {
        this.viewModel.buy();
    }
}
