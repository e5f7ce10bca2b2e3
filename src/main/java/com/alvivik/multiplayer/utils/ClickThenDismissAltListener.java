package com.alvivik.multiplayer.utils;

import android.view.View;

/**
 * Runs the wrapped listener, then dismisses; set both fields before any click.
 */
final class ClickThenDismissAltListener implements View.OnClickListener {
    private View.OnClickListener listener;
    private DialogHelper dialogHelper;

    /**
     * A null listener only dismisses; a null dialogHelper throws.
     */
    @Override
    public void onClick(View v) {
        DialogHelper.clickThenDismissAlt(listener, dialogHelper, v);
    }
}
