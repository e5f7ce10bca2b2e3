/*
 * Turns a CheckAppVersionDialogViewModel into a no-argument RxJava Action0; calling it forwards to
 * the model's onClickCancel, so the cancel handling can be handed to anything that takes an
 * Action0 callback.
 */
package com.alvivik.multiplayer.view.dialog;

import rx.functions.Action0;

final class CheckAppVersionCancelAction implements Action0
{
    private final CheckAppVersionDialog.CheckAppVersionDialogViewModel model;

    private CheckAppVersionCancelAction(CheckAppVersionDialog.CheckAppVersionDialogViewModel model) {
        this.model = model;
    }

    public static Action0 create(CheckAppVersionDialog.CheckAppVersionDialogViewModel model) {
        return new CheckAppVersionCancelAction(model);
    }

    @Override
    public void call() {
        this.model.onClickCancel();
    }
}
