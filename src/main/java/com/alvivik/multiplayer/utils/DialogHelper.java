/*
 * Wraps one Dialog so click handlers can do their own work and then close it. Both static helpers
 * call the listener when it is present and then dismiss, so the dialog closes even with no
 * listener.
 */
package com.alvivik.multiplayer.utils;

import android.app.Dialog;
import android.view.View;

public class DialogHelper {
    private Dialog dialog;

    public DialogHelper(Dialog dialog) {
        this.dialog = dialog;
    }

    static void clickThenDismiss(View.OnClickListener listener, DialogHelper dialogHelper, View v) {
        if (listener != null) {
            listener.onClick(v);
        }
        dialogHelper.dismiss();
    }

    static void clickThenDismissAlt(View.OnClickListener listener, DialogHelper dialogHelper, View v) {
        if (listener != null) {
            listener.onClick(v);
        }
        dialogHelper.dismiss();
    }

    public void dismiss() {
        try {
            // Exceptions from dismissing are caught and printed so the click path always
            // completes.
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
