/*
 * Zero-argument RxJava action that a view-model command runs on a VIP+ click; each call forwards
 * to the held view model's clickVipPlus method.
 */
package com.alvivik.multiplayer.view.fragment.shops.shop;

import rx.functions.Action0;

final class ClickVipPlusAction implements Action0 {

    private final ShopFragmentViewModel viewModel;

    private ClickVipPlusAction(ShopFragmentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Action0 create(ShopFragmentViewModel viewModel) {
        return new ClickVipPlusAction(viewModel);
    }

    @Override
    public void call() {
        this.viewModel.clickVipPlus();
    }
}
