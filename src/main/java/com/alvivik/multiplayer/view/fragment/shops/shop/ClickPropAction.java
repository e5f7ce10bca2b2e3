/*
 * Adapts a one-argument RxJava action so a bound command forwards the clicked prop to the shop
 * view model.
 */
package com.alvivik.multiplayer.view.fragment.shops.shop;

import rx.functions.Action1;

final class ClickPropAction implements Action1 {

    private final ShopFragmentViewModel viewModel;

    private ClickPropAction(ShopFragmentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Action1 create(ShopFragmentViewModel viewModel) {
        return new ClickPropAction(viewModel);
    }

    @Override
    public void call(Object _prop) {
        // A non-String argument fails the cast.
        this.viewModel.clickProp((String)_prop);
    }
}
