// Stand-in for AndroidPicker's WheelPicker: the look settings of a picker shown as a list dialog.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.Button;

public abstract class WheelPicker {
    protected final Activity activity;
    protected int textSize = 16;
    protected int textColor = Color.BLACK;
    protected boolean dividerVisible = true;
    private int cancelTextColor = Color.BLACK;
    private int submitTextColor = Color.BLACK;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    /** Wheel-only: a list dialog shows every item. */
    public void setOffset(int offset) {
    }

    /** Wheel-only: list rows keep their own spacing. */
    public void setLineSpaceMultiplier(float multiplier) {
    }

    /** Wheel-only: a list does not wrap around. */
    public void setCycleDisable(boolean cycleDisable) {
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setDividerVisible(boolean visible) {
        dividerVisible = visible;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    /** Builds the dialog: the subclass adds its list and reports the pick on submit. */
    protected abstract AlertDialog createDialog();

    public void show() {
        AlertDialog dialog = createDialog();
        dialog.show();
        color(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), cancelTextColor);
        color(dialog.getButton(DialogInterface.BUTTON_POSITIVE), submitTextColor);
    }

    private static void color(Button button, int color) {
        if (button != null) {
            button.setTextColor(color);
        }
    }
}
