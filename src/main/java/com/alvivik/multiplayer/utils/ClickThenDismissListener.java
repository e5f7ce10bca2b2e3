package com.alvivik.multiplayer.utils;

import android.view.View;

/**
 * Runs the wrapped listener, then dismisses through the helper given at construction.
 */
final class ClickThenDismissListener implements View.OnClickListener {
    private View.OnClickListener listener;
    private DialogHelper dialogHelper;

    ClickThenDismissListener(View.OnClickListener listener, DialogHelper dialogHelper) {
        this.listener = listener;
        this.dialogHelper = dialogHelper;
    }

    /**
     * A null listener only dismisses; a null dialogHelper throws.
     */
    @Override
    public void onClick(View v) {
        DialogHelper.clickThenDismiss(listener, dialogHelper, v);
    }
}
