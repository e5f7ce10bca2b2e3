package com.alvivik.multiplayer.utils;

import android.view.View;

/**
 * Runs the wrapped listener, then dismisses through the helper given at construction.
 */
final class ClickThenDismissAltListener implements View.OnClickListener {
    private View.OnClickListener listener;
    private DialogHelper dialogHelper;

    ClickThenDismissAltListener(View.OnClickListener listener, DialogHelper dialogHelper) {
        this.listener = listener;
        this.dialogHelper = dialogHelper;
    }

    /**
     * A null listener only dismisses; a null dialogHelper throws.
     */
    @Override
    public void onClick(View v) {
        DialogHelper.clickThenDismissAlt(listener, dialogHelper, v);
    }
}
