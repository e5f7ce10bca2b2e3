/*
 * Base for full-screen dialogs that build their content in init.
 */
package com.alvivik.common.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog without a title over the whole screen, on a transparent background. The constructor
 * calls init, so subclasses set their content view there.
 */
public class FullScreenDialog extends Dialog {

    public FullScreenDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        // init runs inside this constructor, before a subclass's field initializers and
        // constructor body, so an override cannot rely on its own fields.
        init(context);
    }

    protected void init(Context context) {
    }
}
