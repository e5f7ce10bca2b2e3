/*
 * Shows a message with one confirm button. The setters return this so they can be chained after
 * construction, and the callback type is shared with TwoButtonDialog.
 */
package com.alvivik.multiplayer.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alvivik.common.dialog.FullScreenDialog;
import com.alvivik.multiplayer.R;

public class OneButtonDialog extends FullScreenDialog implements View.OnClickListener {
    private Button sureButton;
    private TextView detailsText;
    private TwoButtonDialog.OnTwoButtonDialogListener listener;

    public OneButtonDialog(@NonNull Context context) {
        super(context);
        setUpView();
    }

    private void setUpView() {
        this.setContentView(R.layout.dialog_one_button);
        detailsText = findViewById(R.id.tvDetails);
        sureButton = findViewById(R.id.btnSure);
        sureButton.setOnClickListener(this);
    }

    public OneButtonDialog setListener(TwoButtonDialog.OnTwoButtonDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public OneButtonDialog setSureText(String s){
        // The views were looked up in the constructor, so this and setDetailsText can be called as
        // soon as the dialog exists.
        sureButton.setText(s);
        return this;
    }

    public OneButtonDialog setDetailsText(String s){
        detailsText.setText(s);
        return this;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the listener runs. With no listener set, the button only
        // closes it.
        dismiss();
        if(v.getId() == R.id.btnSure ){
            if(listener != null){
                listener.onClick();
            }
        }
    }
}
