/*
 * Drives the translate-server chat panel. It resolves the ChatView and builds a message adapter
 * for it. It shows tips that follow Translate's server state. It sends typed text through
 * Translate, with a per-account cooldown. It listens on Messenger for incoming talk, connect and
 * disconnect messages, handled by the Server*Action classes, which call back into this model. The
 * fragment must call init once before anything else uses the adapter or listeners, and it calls
 * onResume to refresh the tips.
 */
package com.alvivik.multiplayer.view.fragment.chats;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.jiguang.imui.chatinput.listener.OnCameraCallbackListener;
import cn.jiguang.imui.chatinput.listener.OnMenuClickListener;
import cn.jiguang.imui.chatinput.listener.RecordVoiceListener;
import cn.jiguang.imui.chatinput.model.FileItem;
import cn.jiguang.imui.messagelist.commons.ImageLoader;
import cn.jiguang.imui.messagelist.commons.models.IMessage;
import cn.jiguang.imui.messagelist.messages.MsgListAdapter;

import com.bumptech.glide.Glide;
import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.common.messenger.Messenger;
import com.alvivik.multiplayer.App;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.entity.AccountCenter;
import com.alvivik.multiplayer.entity.chat.hallchat.HallChatMessage;
import com.alvivik.multiplayer.translate.Translate;
import com.alvivik.multiplayer.translate.entity.TalkInfo;
import com.alvivik.multiplayer.utils.Navigator;

import java.io.File;
import java.util.List;

public class ServerChatViewModel extends ViewModel {
    private Activity activity;
    /**
     * context is the same activity object, kept for string and Glide lookups.
     */
    private Context context;
    private ChatView chatView;
    /**
     * Null until setupAdapter runs in init; addTalkMessage depends on it.
     */
    private MsgListAdapter<HallChatMessage> messageAdapter;

    /**
     * Holds the id of the most recent send attempt; zero means that attempt was not sent.
     */
    private short lastTalkId = 0;
    /**
     * Time of the last sent message in milliseconds; zero means nothing was sent yet, which turns
     * the cooldown check off for the first message.
     */
    private long lastSendTime = 0;

    public ServerChatViewModel(Activity activity) {
        this.activity = activity;
        this.context = activity;
        // This early lookup searches the activity's views; init replaces it with a lookup in the
        // fragment's own view.
        this.chatView = activity.findViewById(R.id.chat_view);
        this.lastTalkId = 0;
        this.lastSendTime = 0;
    }

    /**
     * Copies the sender name, id, icon and content into a HallChatMessage and adds it at the start
     * of the list, the same way local sends are shown.
     */
    void addTalkMessage(TalkInfo talkInfo){
        HallChatMessage hallChatMessage = new HallChatMessage(talkInfo.fromUserName, talkInfo.fromoUserId, talkInfo.fromUserIcon, talkInfo.content);
        messageAdapter.addToStart(hallChatMessage, true);
    }
    /**
     * Builds the list adapter with the default holder config and an image loader that uses Glide.
     */
    private MsgListAdapter<HallChatMessage> createMessageAdapter(){
        ImageLoader imageLoader = new ImageLoader() {
            @Override
            public void loadAvatarImage(ImageView avatarImageView, String url) {
                // An empty url shows the default head image; otherwise Glide loads the url through
                // the application context, with that same image as placeholder.
                if (url.isEmpty()) {
                    avatarImageView.setImageResource(R.mipmap.ic_head_default);
                } else {
                    Glide.with(App.getContext()).load(url).placeholder(R.mipmap.ic_head_default).into(avatarImageView);
                }
            }

            @Override
            public void loadVideo(ImageView imageCover, String uri) {

            }

            @Override
            public void loadImage(ImageView imageView, String url) {
                // Message images load through this model's context, unlike avatars, which use the
                // application context.
                Glide.with(context).load(url).into(imageView);
            }
        };
        MsgListAdapter.HoldersConfig holdersConfig = new MsgListAdapter.HoldersConfig();

        //付值消息解析包
        MsgListAdapter msgListAdapter = new MsgListAdapter<HallChatMessage>("0", holdersConfig, imageLoader);
        // The click, long-click and avatar listeners each cast the IMessage to HallChatMessage and
        // forward it to an empty handler, and load-more does nothing, so these gestures change
        // nothing on screen.
        msgListAdapter.setOnMsgClickListener(new MsgListAdapter.OnMsgClickListener<IMessage>() {
            @Override
            public void onMessageClick(IMessage message) {
                onMessageSelected((HallChatMessage)message);
            }

            public void onMessageSelected(HallChatMessage message) {
            }
        });
        msgListAdapter.setMsgLongClickListener(new MsgListAdapter.OnMsgLongClickListener<IMessage>() {
            @Override
            public void onMessageLongClick(View view, IMessage message) {
                onMessageLongSelected(view, (HallChatMessage)message);
            }

            public void onMessageLongSelected(View view, HallChatMessage message) {
            }
        });
        msgListAdapter.setOnAvatarClickListener(new MsgListAdapter.OnAvatarClickListener<IMessage>() {
            @Override
            public void onAvatarClick(IMessage message) {
                onAvatarSelected((HallChatMessage)message);
            }

            public void onAvatarSelected(HallChatMessage message){

            }
        });
        msgListAdapter.setOnLoadMoreListener(new MsgListAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int page, int totalCount) {
            }
        });

        return msgListAdapter;
    }

    /**
     * Reached through ServerNoEnterAction when the disconnected message arrives; the text matches
     * the disconnected branch of refreshChatState.
     */
    final void showNoEnterServerTips(){

        chatView.setTips(context.getString(R.string.tips_chat_no_enterserver));
    }

    final void showWelcomeTips(){
        // The welcome text has the current server name from Translate formatted into it.
        chatView.setTips(context.getResources().getString(R.string.tips_chat_welcome_server, Translate.Instance().getServerName()));
    }

    /**
     * All three registrations use this model as receiver; only the talk message carries a payload,
     * a TalkInfo.
     */
    public void registerMessengers() {


        Messenger.getDefault().register(this, "MESSAGE_TRANSLATESERVER_TALK", TalkInfo.class, ServerTalkAction.create(this));
        Messenger.getDefault().register(this, "MESSAGE_TRANSLATESERVER_CONNECTED", ServerWelcomeAction.create(this));
        Messenger.getDefault().register(this, "MESSAGE_TRANSLATESERVER_DISCONNECTED", ServerNoEnterAction.create(this));
    }

    /**
     * The order matters. chatView is resolved first and initialized in refreshChatState. Listeners
     * and the adapter are then attached. Messengers are registered last, so an incoming TalkInfo
     * cannot reach addTalkMessage while messageAdapter is still null.
     */
    public void init(View view) {
        chatView = view.findViewById(R.id.chat_view);

        refreshChatState();
        setupListeners();
        setupAdapter();

        registerMessengers();
    }

    //刷新服务器聊天界面状态
    public void refreshChatState(){
        // initModule runs before any tip is set. Only the disconnected state is told apart here,
        // so every other state, connected included, shows the connecting tip until onResume or a
        // messenger action changes it.
        chatView.initModule();
        if(Translate.Instance().getServer_state() == Translate.SERVER_STATE.emDisconnect){
            chatView.setTips(context.getString(R.string.tips_chat_no_enterserver));
        }else{
            chatView.setTips(context.getString(R.string.tips_chat_connecting));
        }
    }

    public void setupAdapter() {
        // A fresh adapter replaces any earlier one, so messages already in the list are dropped if
        // this runs twice.
        messageAdapter = createMessageAdapter();
        chatView.setRecvAdapter(messageAdapter);
    }

    public void setupListeners() {
        // Click Send Button to send message.
        chatView.setMenuClickListener(new OnMenuClickListener() {
            @Override
            public boolean onSendTextMessage(CharSequence input) {
                // Empty input sends nothing and returns false.
                if (input.length() == 0) {
                    return false;
                }
                // Throttle sending for accounts without VIP Plus
                if (lastSendTime != 0 && AccountCenter.newInstance().vipPlusCount.get() == 0) {
                    // Cooldown example: a VIP account that sent 500 ms ago gets dis 500, which is
                    // under 2000, so the dialog shows 2 - 500/1000 = 2 seconds. A non-VIP account
                    // at 3500 ms shows 10 - 3 = 7. Integer division rounds the elapsed seconds
                    // down, and a blocked send keeps the text because the method returns false.
                    long curTime = System.currentTimeMillis();
                    long dis = curTime - lastSendTime;
                    boolean tip = false;
                    String tips = "";
                    if (AccountCenter.newInstance().vipCount.get() != 0) {
                        if (dis < 2000) {
                            tip = true;
                            tips = context.getResources().getString(R.string.buy_vipplus_for_send_msg, ((2 - dis / 1000)));
                        }
                    } else if (dis < 10000l) {
                        tip = true;
                        tips = context.getResources().getString(R.string.buy_vip_for_send_msg, ((10 - dis / 1000)));
                    }

                    if(tip){
                        Navigator.showBuyDialog(context, tips);
                        return false;
                    }
                }

                // Only the low 16 bits of the result are kept. A result whose low bits are zero
                // counts as not sent, so nothing is echoed and the cooldown does not start.
                lastTalkId = (short)Translate.Instance().sendTalk(input.toString());
                if(lastTalkId != 0){
                    lastSendTime = System.currentTimeMillis();
                    // The echo is marked SEND_SUCCEED right away, using the short id returned by
                    // sendTalk, without waiting for any server reply.
                    HallChatMessage hallChatMessage = new HallChatMessage(input.toString(), lastTalkId);
                    hallChatMessage.status = IMessage.MessageStatus.SEND_SUCCEED;

                    messageAdapter.addToStart(hallChatMessage, true);
                }

                // A message that was not sent returns false, so the input keeps the text.
                return lastTalkId != 0;
            }

            // Files, voice recordings and camera results go to empty handlers, so nothing from
            // those modes is sent.
            @Override
            public void onSendFiles(List<FileItem> list) {
            }

            // Microphone, gallery and camera report true, while emoji reports false.
            @Override
            public boolean switchToMicrophoneMode() {
                return true;
            }

            @Override
            public boolean switchToGalleryMode() {
                return true;
            }

            @Override
            public boolean switchToCameraMode() {
                return true;
            }

            @Override
            public boolean switchToEmojiMode() {
                return false;
            }
        });

        // Listen to the microphone event of the ChatView
        chatView.setRecordVoiceListener(new RecordVoiceListener() {
            @Override
            public void onStartRecord() {
            }

            @Override
            public void onFinishRecord(File voiceFile, int duration) {
            }

            @Override
            public void onCancelRecord() {
            }

            @Override
            public void onPreviewCancel() {
            }

            @Override
            public void onPreviewSend() {
            }
        });

        chatView.setOnCameraCallbackListener(new OnCameraCallbackListener() {
            @Override
            public void onTakePictureCompleted(String photoPath) {
            }

            @Override
            public void onStartVideoRecord() {

            }

            @Override
            public void onFinishVideoRecord(String videoPath) {
            }

            @Override
            public void onCancelVideoRecord() {

            }
        });

    }

    /**
     * Unlike refreshChatState, this tells connecting apart from other states, so a connected
     * server shows the welcome tip with its name. The fragment calls this before its own
     * super.onResume.
     */
    @Override
    public void onResume(){
        if(Translate.Instance().getServer_state() == Translate.SERVER_STATE.emDisconnect){
            chatView.setTips(context.getString(R.string.tips_chat_no_enterserver));
        }else if(Translate.Instance().getServer_state() == Translate.SERVER_STATE.emConnecting){
            chatView.setTips(context.getString(R.string.tips_chat_connecting));
        }else{
            chatView.setTips(context.getResources().getString(R.string.tips_chat_welcome_server, Translate.Instance().getServerName()));
        }
    }
}
