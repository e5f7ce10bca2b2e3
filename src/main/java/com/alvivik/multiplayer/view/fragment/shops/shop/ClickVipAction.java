/*
 * Zero-argument RxJava action that a view-model command runs on a VIP click; it holds its view
 * model and calls clickVip on each invocation.
 */
package com.alvivik.multiplayer.view.fragment.shops.shop;

import rx.functions.Action0;

final class ClickVipAction implements Action0 {

    private final ShopFragmentViewModel viewModel;

    private ClickVipAction(ShopFragmentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Action0 create(ShopFragmentViewModel viewModel) {
        return new ClickVipAction(viewModel);
    }

    @Override
    public void call() {
        this.viewModel.clickVip();
    }
}
