/*
 * Wraps a BuyVipByCodeDialogViewModel as a no-argument RxJava Action0 whose call forwards to the
 * model's onClickCancel, so the dialog's cancel handling can be passed wherever an Action0 is
 * expected.
 */
package com.alvivik.multiplayer.view.dialog;

import rx.functions.Action0;

final class BuyVipByCodeCancelAction implements Action0
{
    private final BuyVipByCodeDialog.BuyVipByCodeDialogViewModel model;

    private BuyVipByCodeCancelAction(BuyVipByCodeDialog.BuyVipByCodeDialogViewModel model) {
        this.model = model;
    }

    public static Action0 create(BuyVipByCodeDialog.BuyVipByCodeDialogViewModel model) {
        return new BuyVipByCodeCancelAction(model);
    }

    @Override
    public void call() {
        this.model.onClickCancel();
    }
}
