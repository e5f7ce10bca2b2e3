/*
 * Lets a no-argument RxJava callback, such as a button command, start the version dialog's update
 * flow: create captures one view model, and every call() reaches that same model however often it
 * runs.
 */
package com.alvivik.multiplayer.view.dialog;

import rx.functions.Action0;

/**
 * Wraps the version dialog view model as an Action0 callback. call() goes to the model's
 * onClickUpdate.
 */
final class CheckAppVersionUpdateAction implements Action0 {
    private final CheckAppVersionDialog.CheckAppVersionDialogViewModel model;

    private CheckAppVersionUpdateAction(CheckAppVersionDialog.CheckAppVersionDialogViewModel model) {
        this.model = model;
    }

    public static Action0 create(CheckAppVersionDialog.CheckAppVersionDialogViewModel model) {
        return new CheckAppVersionUpdateAction(model);
    }

    @Override
    public void call() {
        this.model.onClickUpdate();
    }
}
