/*
 * Zero-argument RxJava action behind the buy-by-code command; each call asks the held view model
 * to build and show a new BuyVipByCodeDialog.
 */
package com.alvivik.multiplayer.view.fragment.shops.shop.vipinfo;

import rx.functions.Action0;

final class BuyByCodeAction implements Action0 {

    private final VipInfoFragmentViewModel viewModel;

    private BuyByCodeAction(VipInfoFragmentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Action0 create(VipInfoFragmentViewModel viewModel) {
        return new BuyByCodeAction(viewModel);
    }

    @Override
    public void call() {
        this.viewModel.showBuyByCodeDialog();
    }
}
