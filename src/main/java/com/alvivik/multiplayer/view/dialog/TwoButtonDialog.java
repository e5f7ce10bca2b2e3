/*
 * Shows a message with sure and cancel buttons. Builder-style setters return this for chaining,
 * and each button can get its own OnTwoButtonDialogListener. The same nested interface is used by
 * OneButtonDialog.
 */
package com.alvivik.multiplayer.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alvivik.common.dialog.FullScreenDialog;
import com.alvivik.multiplayer.R;

public class TwoButtonDialog extends FullScreenDialog implements View.OnClickListener {
    private Button sureButton;
    private TextView detailsText;
    private Button cancelButton;

    private OnTwoButtonDialogListener sureListener;
    private OnTwoButtonDialogListener cancelListener;

    public TwoButtonDialog(@NonNull Context context) {
        super(context);
        setUpView();
    }

    private void setUpView() {
        this.setContentView(R.layout.dialog_two_button);
        detailsText = findViewById(R.id.tvDetails);
        sureButton = findViewById(R.id.btnSure);
        cancelButton = findViewById(R.id.btnCancel);
        sureButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * The int overloads here and below take string resource ids. The String overload sets the text
     * directly.
     */
    public TwoButtonDialog setDetailsText(int resId){
        detailsText.setText(resId);
        return this;
    }

    public TwoButtonDialog setDetailsText(String detailsContent){
        detailsText.setText(detailsContent);
        return this;
    }

    public TwoButtonDialog setCancelText(int text){
        cancelButton.setText(text);
        return this;
    }

    public TwoButtonDialog setSureText(int text){
        sureButton.setText(text);
        return this;
    }

    public TwoButtonDialog setSureListener(OnTwoButtonDialogListener listener) {
        sureListener = listener;
        return this;
    }

    public TwoButtonDialog setCancelListener(OnTwoButtonDialogListener listener) {
        cancelListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Either button first dismisses the dialog and then runs its listener if one was set.
        // Without listeners, both buttons only close it.
        dismiss();
        if(v.getId() == R.id.btnSure ){
            if(sureListener != null){
                sureListener.onClick();
            }
        }else if(v.getId() == R.id.btnCancel ){
            if(cancelListener != null){
                cancelListener.onClick();
            }
        }
    }

    /**
     * A callback with no arguments: which button fired is known only from the setter it was passed
     * to.
     */
    public interface OnTwoButtonDialogListener{
        void onClick();
    }
}
