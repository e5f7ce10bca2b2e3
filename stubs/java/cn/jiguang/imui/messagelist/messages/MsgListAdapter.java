// Stand-in for aurora IMUI's MsgListAdapter: shows each message's sender, avatar, text and status.
package cn.jiguang.imui.messagelist.messages;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.jiguang.imui.messagelist.commons.ImageLoader;
import cn.jiguang.imui.messagelist.commons.models.IMessage;

public class MsgListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<MsgListAdapter.Holder> {
    private final List<MESSAGE> items = new ArrayList<>();
    private final String senderId;
    private final ImageLoader imageLoader;
    private RecyclerView recyclerView;
    private OnMsgClickListener<MESSAGE> msgClickListener;
    private OnMsgLongClickListener<MESSAGE> msgLongClickListener;
    private OnAvatarClickListener<MESSAGE> avatarClickListener;

    /**
     * The holders argument is ignored in this stub, unlike aurora IMUI, which takes the row holder
     * classes and layouts for each message type from HoldersConfig.
     */
    public MsgListAdapter(String senderId, HoldersConfig holders, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.imageLoader = imageLoader;
    }

    public void setOnMsgClickListener(OnMsgClickListener<MESSAGE> listener) {
        msgClickListener = listener;
    }

    public void setMsgLongClickListener(OnMsgLongClickListener<MESSAGE> listener) {
        msgLongClickListener = listener;
    }

    public void setOnAvatarClickListener(OnAvatarClickListener<MESSAGE> listener) {
        avatarClickListener = listener;
    }

    /** All messages are kept in the list, so no older page is ever asked for. */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
    }

    public void addToStart(MESSAGE message, boolean scroll) {
        items.add(0, message);
        notifyItemInserted(0);
        if (scroll && recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /** The newest message with this id, or null. */
    public MESSAGE getMessageById(String id) {
        for (MESSAGE message : items) {
            if (message.getMsgId().equals(id)) {
                return message;
            }
        }
        return null;
    }

    public void updateMessage(MESSAGE message) {
        int position = items.indexOf(message);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView view) {
        recyclerView = view;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final MESSAGE message = items.get(position);
        // Messages from senderId, or of a sending type, are this user's own and sit on the right.
        boolean own = message.getType() == IMessage.MessageType.SEND_TEXT.ordinal()
                || senderId.equals(message.getFromUser().getId());
        ((LinearLayout) holder.itemView).setGravity(own ? Gravity.END : Gravity.START);
        holder.name.setText(message.getFromUser().getDisplayName());
        holder.text.setText(message.getText());
        holder.status.setText(statusText(message.getMessageStatus()));
        imageLoader.loadAvatarImage(holder.avatar, message.getFromUser().getAvatarFilePath());
        holder.itemView.setOnClickListener(v -> {
            if (msgClickListener != null) msgClickListener.onMessageClick(message);
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (msgLongClickListener != null) msgLongClickListener.onMessageLongClick(v, message);
            return msgLongClickListener != null;
        });
        holder.avatar.setOnClickListener(v -> {
            if (avatarClickListener != null) avatarClickListener.onAvatarClick(message);
        });
    }

    private static String statusText(IMessage.MessageStatus status) {
        if (status == IMessage.MessageStatus.SEND_GOING) return "sending";
        if (status == IMessage.MessageStatus.SEND_FAILED) return "failed";
        if (status == IMessage.MessageStatus.SEND_SUCCEED) return "sent";
        return "";
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView text;
        final TextView status;

        Holder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int size = (int) (40 * context.getResources().getDisplayMetrics().density);
            avatar = new ImageView(context);
            row.addView(avatar, new LinearLayout.LayoutParams(size, size));
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            name = new TextView(context);
            text = new TextView(context);
            status = new TextView(context);
            column.addView(name);
            column.addView(text);
            column.addView(status);
            row.addView(column);
        }
    }

    /** Every message uses the one row built in Holder, so there is nothing to configure. */
    public static class HoldersConfig {
    }

    public interface OnMsgClickListener<MESSAGE extends IMessage> {
        void onMessageClick(MESSAGE message);
    }

    public interface OnMsgLongClickListener<MESSAGE extends IMessage> {
        void onMessageLongClick(View view, MESSAGE message);
    }

    public interface OnAvatarClickListener<MESSAGE extends IMessage> {
        void onAvatarClick(MESSAGE message);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int page, int totalCount);
    }
}
