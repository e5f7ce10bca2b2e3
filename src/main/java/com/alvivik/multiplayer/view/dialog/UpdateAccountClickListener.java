/*
 * Routes a click on the account-update button to AutoRegisterSuccessDialog: create binds one
 * dialog for the listener's lifetime, and each click hands the clicked view to that dialog's
 * onUpdateAccountClick, so the dialog decides what happens next.
 */
package com.alvivik.multiplayer.view.dialog;

import android.view.View;

/**
 * Click listener for the account-update button of AutoRegisterSuccessDialog.
 */
final class UpdateAccountClickListener implements View.OnClickListener {
    /**
     * The target dialog is fixed at creation and cannot change.
     */
    private final AutoRegisterSuccessDialog dialog;

    private UpdateAccountClickListener(AutoRegisterSuccessDialog autoRegisterSuccessDialog) {
        this.dialog = autoRegisterSuccessDialog;
    }

    /**
     * Factory is the only way to build this listener, since the constructor is private.
     */
    public static View.OnClickListener create(AutoRegisterSuccessDialog autoRegisterSuccessDialog) {
        // Each call makes a fresh listener; two listeners made for one dialog both reach it.
        return new UpdateAccountClickListener(autoRegisterSuccessDialog);
    }

    @Override
    public void onClick(View view) {
        // Forwards the click and its view to the dialog's onUpdateAccountClick.
        this.dialog.onUpdateAccountClick(view);
    }
}
