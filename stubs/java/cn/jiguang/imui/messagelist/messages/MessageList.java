// Stand-in for aurora IMUI's MessageList: a RecyclerView showing the newest message at the bottom.
package cn.jiguang.imui.messagelist.messages;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class MessageList extends RecyclerView {
    public MessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MsgListAdapter adds new messages at position 0, so the layout runs bottom-up.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
    }
}
