package com.alvivik.multiplayer.view.dialog;

import android.view.View;

/**
 * Lambda adapter for (v1) -> { ... }
 */
final /* synthetic */ class GetSuggestNewAccountDialog$$Lambda$3 implements View.OnClickListener {
    /**
     * The target dialog is fixed at creation and cannot change.
     */
    private final AutoRegisterSuccessDialog dialog;

    private GetSuggestNewAccountDialog$$Lambda$3(AutoRegisterSuccessDialog autoRegisterSuccessDialog) {
        this.dialog = autoRegisterSuccessDialog;
    }

    /**
     * Factory is the only way to build this listener, since the constructor is private.
     */
    public static View.OnClickListener create(AutoRegisterSuccessDialog autoRegisterSuccessDialog) {
        return new GetSuggestNewAccountDialog$$Lambda$3(autoRegisterSuccessDialog);
    }

    @Override
    public void onClick(View view) {
        // Forwards the click and its view to the dialog's onUpdateAccountClick.
        this.dialog.onUpdateAccountClick(view);
    }
}
