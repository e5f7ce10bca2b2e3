/*
 * Shared stateless action for commands that should react to nothing; its single instance calls the
 * view model's empty static method.
 */
package com.alvivik.multiplayer.view.fragment.shops.shop;

import rx.functions.Action0;

final class NoOpAction implements Action0 {

    private static final NoOpAction INSTANCE = new NoOpAction();

    private NoOpAction() {
    }

    public static Action0 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call() {
        ShopFragmentViewModel.doNothing();
    }
}
