// Stand-in for FRDialog's MDBuilder: a two-button dialog with title and message.
package cn.jake.share.frdialog.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import cn.jake.share.frdialog.FRDialogClickListener;

public class MDBuilder {
    private final AlertDialog.Builder builder;
    private FRDialogClickListener negativeListener;
    private FRDialogClickListener positiveListener;

    public MDBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public MDBuilder setTitle(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    public MDBuilder setMessage(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    public MDBuilder setNegativeContentAndListener(CharSequence text, FRDialogClickListener listener) {
        builder.setNegativeButton(text, null);
        negativeListener = listener;
        return this;
    }

    public MDBuilder setPositiveContentAndListener(CharSequence text, FRDialogClickListener listener) {
        builder.setPositiveButton(text, null);
        positiveListener = listener;
        return this;
    }

    public AlertDialog create() {
        final AlertDialog dialog = builder.create();
        // The buttons dismiss only when their listener answers true.
        dialog.setOnShowListener(d -> {
            bind(dialog, dialog.getButton(DialogInterface.BUTTON_NEGATIVE), negativeListener);
            bind(dialog, dialog.getButton(DialogInterface.BUTTON_POSITIVE), positiveListener);
        });
        return dialog;
    }

    private static void bind(final AlertDialog dialog, Button button, final FRDialogClickListener listener) {
        if (button == null || listener == null) {
            return;
        }
        button.setOnClickListener(v -> {
            if (listener.onClick(v)) {
                dialog.dismiss();
            }
        });
    }
}
