/*
 * Gives a chat screen one place to reach its three child views: initModule looks them up once in
 * the inflated layout, and each setter then passes text, the message adapter or an input listener
 * straight on to one of those children.
 */
package com.alvivik.multiplayer.view.fragment.chats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivik.multiplayer.R;

import cn.jiguang.imui.chatinput.ChatInputView;
import cn.jiguang.imui.chatinput.listener.OnCameraCallbackListener;
import cn.jiguang.imui.chatinput.listener.OnMenuClickListener;
import cn.jiguang.imui.chatinput.listener.RecordVoiceListener;
import cn.jiguang.imui.messagelist.messages.MessageList;
import cn.jiguang.imui.messagelist.messages.MsgListAdapter;

/**
 * The chat panel: its layout children tx_tips, msg_list and chat_input, found by initModule,
 * which must run before the other methods.
 */
public class ChatView extends LinearLayout {
    /**
     * These are null until initModule runs, and every method below dereferences one of them, so an
     * earlier call throws NullPointerException.
     */
    private TextView tipsText;
    private MessageList msgList;
    private ChatInputView chatInput;

    public ChatView(Context context) {
        super(context);
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The children must already be inflated under this view; if the layout lacks one of these ids,
     * findViewById gives null and only the matching setter fails later.
     */
    public void initModule() {
        tipsText = findViewById(R.id.tx_tips);
        msgList = findViewById(R.id.msg_list);
        chatInput = findViewById(R.id.chat_input);
    }

    public void setTips(String tips) {
        tipsText.setText(tips);
    }

    /**
     * The adapter alone decides what msg_list shows; this view keeps no reference to it.
     */
    public void setRecvAdapter(MsgListAdapter adapter) {
        msgList.setAdapter(adapter);
    }

    public void setMenuClickListener(OnMenuClickListener listener) {
        chatInput.setMenuClickListener(listener);
    }

    public void setRecordVoiceListener(RecordVoiceListener listener) {
        chatInput.setRecordVoiceListener(listener);
    }

    public void setOnCameraCallbackListener(OnCameraCallbackListener listener) {
        chatInput.setOnCameraCallbackListener(listener);
    }
}
