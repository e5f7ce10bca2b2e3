/*
 * Feeds a growing in-memory list of chat messages to a RecyclerView, one inflated row per message
 * with a header and a text line. Messages arrive only through addMessage, which appends, refreshes
 * the list and scrolls the layout manager to the newest row; nothing here removes them. The layout
 * manager passed in must be the one attached to the same RecyclerView for that scroll to take
 * effect.
 */
package com.alvivik.multiplayer.floatwindow.views;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvivik.multiplayer.translate.R;

import java.util.ArrayList;
import java.util.List;

public class FloatChatAdapter extends RecyclerView.Adapter {

    List<ChatMessage> items = new ArrayList<>();
    LinearLayoutManager layoutManager;

    public FloatChatAdapter(LinearLayoutManager manager){
        layoutManager = manager;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because createHolder is the only place holders are made.
        bindHolder((FloatChatViewHolder)viewHolder, i);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public FloatChatViewHolder createHolder(ViewGroup parent, int viewType) {
        return new FloatChatViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.float_chat_item_view, parent, false)
        );
    }

    public void bindHolder(FloatChatViewHolder holder, int position){
        ChatMessage msg = items.get(position);
        if( msg != null ) {
            // The header has no space after the bracket, e.g. "[Room]tianxia: "; a null message
            // leaves the recycled row showing its old text.
            String contentStr = "[" + ChatMessage.getRoleName(msg.role) + "]" + msg.sender + ": ";
            holder.headerText.setText(contentStr);
            holder.contentText.setText(msg.text);
        }
    }

    public void addMessage(ChatMessage msg){
        items.add(msg);
        // notifyDataSetChanged rebinds every visible row, not just the appended one.
        notifyDataSetChanged();
        // scroll to the new message at the end
        layoutManager.scrollToPosition(items.size() - 1);
    }

    public class FloatChatViewHolder extends RecyclerView.ViewHolder {
        TextView headerText;
        TextView contentText;
        public FloatChatViewHolder(View itemView) {
            super(itemView);
            headerText =(TextView)itemView.findViewById(R.id.tx_chat_header);
            contentText = (TextView)itemView.findViewById(R.id.tx_chat_content);
        }
    }
}
