/*
 * Adapts a BuyVipByCodeDialogViewModel to an untyped RxJava Action1: each value it receives is
 * cast to String and stored through setBuyCode, so a value that is not a String or null fails with
 * ClassCastException.
 */
package com.alvivik.multiplayer.view.dialog;

import rx.functions.Action1;

final class BuyVipByCodeSubmitAction implements Action1
{
    private final BuyVipByCodeDialog.BuyVipByCodeDialogViewModel model;

    private BuyVipByCodeSubmitAction(BuyVipByCodeDialog.BuyVipByCodeDialogViewModel model) {
        this.model = model;
    }

    public static Action1 create(BuyVipByCodeDialog.BuyVipByCodeDialogViewModel model) {
        return new BuyVipByCodeSubmitAction(model);
    }

    @Override
    public void call(Object code) {
        this.model.setBuyCode((String)code);
    }
}
