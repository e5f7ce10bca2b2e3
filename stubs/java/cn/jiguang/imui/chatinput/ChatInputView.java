// Stand-in for aurora IMUI's ChatInputView: a text input with a send button (no voice or camera here).
package cn.jiguang.imui.chatinput;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.jiguang.imui.chatinput.listener.OnCameraCallbackListener;
import cn.jiguang.imui.chatinput.listener.OnMenuClickListener;
import cn.jiguang.imui.chatinput.listener.RecordVoiceListener;

public class ChatInputView extends LinearLayout {
    private final EditText input;
    private OnMenuClickListener menuClickListener;

    public ChatInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        input = new EditText(context);
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("Send");
        send.setOnClickListener(v -> {
            if (menuClickListener != null && menuClickListener.onSendTextMessage(input.getText().toString())) {
                input.setText("");
            }
        });
        addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMenuClickListener(OnMenuClickListener listener) {
        menuClickListener = listener;
    }

    /** This input records no voice, so the listener is never called. */
    public void setRecordVoiceListener(RecordVoiceListener listener) {
    }

    /** This input has no camera, so the listener is never called. */
    public void setOnCameraCallbackListener(OnCameraCallbackListener listener) {
    }
}
