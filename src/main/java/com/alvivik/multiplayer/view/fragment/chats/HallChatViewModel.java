/*
 * Drives the hall chat screen: it binds to a chat view, fills a message list adapter, sends typed
 * text to the server and reacts to server events. bindView must run before use, since it sets up
 * the view, installs listeners, creates the adapter and only then registers the Messenger handlers
 * that write to that adapter. Outgoing messages are numbered with messageSeq and throttled by
 * lastSendTime according to the account's VIP counters, and server results later mark the matching
 * message sent or failed. The tips line shows no-game, connecting or welcome text depending on the
 * selected game and the IM connection.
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
import com.alvivik.common.utils.SupportGameManager;
import com.alvivik.multiplayer.App;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.entity.AccountCenter;
import com.alvivik.multiplayer.entity.chat.hallchat.HallChatMessage;
import com.alvivik.multiplayer.im.IMMain;
import com.alvivik.multiplayer.im.MsgSender;
import com.alvivik.multiplayer.im.cservice.packet.s2c.S2CHallTalkMsg;
import com.alvivik.multiplayer.im.cservice.packet.s2c.S2CTalkResult;
import com.alvivik.multiplayer.utils.Navigator;

import java.io.File;
import java.util.List;

public class HallChatViewModel extends ViewModel {

    /**
     * Sequence number for the next outgoing message; it advances by one only after a send the
     * sender accepts, and being a short it wraps from 32767 to -32768.
     */
    private short messageSeq = 0;
    /**
     * Time of the last sent message in ms. 0 means nothing has been sent yet, so the first message
     * skips the cooldown.
     */
    private long lastSendTime = 0;

    /**
     * Null until setupMessageAdapter runs; the receive handlers use it without a check.
     */
    private MsgListAdapter<HallChatMessage> messageAdapter;
    private ChatView chatView;
    private Context context;


    /**
     * chatView is first taken from the activity, and bindView later replaces it with the view
     * found in the fragment's content.
     */
    public HallChatViewModel(HallChatFragment fragment, Activity activity){
        this.context = activity;
        this.chatView = activity.findViewById(R.id.chat_view);

        messageSeq = 0;
        lastSendTime = 0;
    }

    //------------------------------------------------------------------
    //Handlers for Inbound events from servers.
    void onHallTalkReceived(S2CHallTalkMsg msg) {
        // Each incoming hall message is put at the start of the adapter's list.
        HallChatMessage message = new HallChatMessage(msg.senderName, msg.senderId, msg.senderPic, msg.content);
        this.messageAdapter.addToStart(message, true);
    }

    void onTalkResultReceived(S2CTalkResult msg) {
        // The server result carries the id as a number; the adapter is searched by its decimal
        // text, and a result with no matching message is ignored.
        HallChatMessage message = this.messageAdapter.getMessageById("" + msg.id);
        if (message != null) {
            // Only result 1 counts as success; any other value marks the message failed before the
            // row is updated.
            if (msg.result == 1)
                message.status = IMessage.MessageStatus.SEND_SUCCEED;
            else
                message.status = IMessage.MessageStatus.SEND_FAILED;
            this.messageAdapter.updateMessage(message);
        }
    }



    /////////////////////////////////////////////////////////////////////
    //------------------------------------------------------------------
    //Implement the function of chatting in hall.

    final void showConnectingTips() {
        chatView.setTips(context.getString(R.string.tips_chat_connecting));
    }

    final void showWelcomeTips() {
        // Precondition: a game is selected, because getName is called on getCurretGame without the
        // null check that onResume makes.
        String gName = SupportGameManager.getInstance().getCurretGame().getName();
        chatView.setTips(context.getResources().getString(R.string.tips_chat_welcome_hall,gName));
    }

    private MsgListAdapter<HallChatMessage> createMessageAdapter() {
        //Create a message adapter with intialize configuration.
        ImageLoader imageloader = new ImageLoader() {
            @Override
            public void loadAvatarImage(ImageView avatarImageView, String url) {
                if (url.isEmpty()) avatarImageView.setImageResource(R.mipmap.ic_head_default);
                else
                    Glide.with(App.getContext()).load(url).placeholder(R.mipmap.ic_head_default).into(avatarImageView);
            }

            @Override
            public void loadImage(ImageView imageView, String url) {
                // Message images load with the view model's context and no placeholder.
                Glide.with(context).load(url).into(imageView);
            }

            @Override
            public void loadVideo(ImageView imageCover, String uri) {

            }
        };

        MsgListAdapter.HoldersConfig senderHolderConfig = new MsgListAdapter.HoldersConfig();
        // Builds the adapter with a default holder config; the click, long-click, avatar and
        // load-more listeners set below have empty bodies.
        MsgListAdapter<HallChatMessage> adapter = new MsgListAdapter<HallChatMessage>("0", senderHolderConfig, imageloader);

        adapter.setOnMsgClickListener(new MsgListAdapter.OnMsgClickListener<HallChatMessage>() {
            @Override
            public void onMessageClick(HallChatMessage message) {
            }
        });

        adapter.setMsgLongClickListener(new MsgListAdapter.OnMsgLongClickListener<HallChatMessage>() {
            @Override
            public void onMessageLongClick(View view, HallChatMessage message) {
            }
        });

        adapter.setOnAvatarClickListener(new MsgListAdapter.OnAvatarClickListener<HallChatMessage>() {
            @Override
            public void onAvatarClick(HallChatMessage userInfo) {
            }
        });

        adapter.setOnLoadMoreListener(new MsgListAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int page, int totalCount) {

            }
        });
        return adapter;
    }


    public void registerMessengers() {
        // Hall messages and talk results arrive with typed packets; the connected and disconnected
        // tokens are registered without a payload class.
        Messenger.getDefault().register(this, "MESSAGE_IM_HALL_TALK", S2CHallTalkMsg.class, HallTalkMsgAction.create(this));
        Messenger.getDefault().register(this,"MESSAGE_IM_HALL_TALK_RESULT",S2CTalkResult.class, HallTalkResultAction.create(this));
        Messenger.getDefault().register(this,"MESSAGE_IM_CONNECTED", HallWelcomeAction.create(this));
        Messenger.getDefault().register(this,"MESSAGE_IM_DISCONNECTED", HallNoEnterAction.create(this));
    }

    public void bindView(View contentView) {
        // Replaces the view found in the constructor with the one inside this content view, so
        // later calls act on the bound layout.
        this.chatView = contentView.findViewById(R.id.chat_view);

        //Bind ChatView.
        initChatModule();
        // Order matters: listeners and the adapter are attached after initModule, and the
        // Messenger handlers are registered last so no incoming message reaches a null adapter.
        setupChatListeners();
        setupMessageAdapter();
        registerMessengers();

    }

    public void initChatModule(){
        chatView.initModule();

        // With no selected game the tips say so; otherwise they show the connecting text.
        if (SupportGameManager.getInstance().getCurretGame()==null){
            chatView.setTips(context.getString(R.string.tips_chat_no_selectgame));
        }else{
            chatView.setTips(context.getString(R.string.tips_chat_connecting));
        }
    }

    public void setupMessageAdapter(){
        // Creates a new adapter on each call; it must exist before registerMessengers, whose
        // handlers write to it.
        this.messageAdapter = createMessageAdapter();
        chatView.setRecvAdapter(messageAdapter);
    }

    /**
     * Only text sending has behaviour here; the menu, voice-recording and camera callbacks below
     * return fixed values or have empty bodies.
     */
    public void setupChatListeners(){

        //Messages
        chatView.setMenuClickListener(new OnMenuClickListener() {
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

            @Override
            public void onSendFiles(List<FileItem> list) {
            }

            @Override
            public boolean onSendTextMessage(CharSequence input) {
                // Empty input sends nothing and returns false.
                if (input.length() == 0) return false;

                int sendResult;
                // The do/while(false) block is a breakable scope: each break skips the cooldown
                // and goes on to the send, each return false stops it. No cooldown applies to the
                // first message or to an account with a nonzero vipPlusCount.
                do {
                    if (lastSendTime == 0)
                        break;
                    if (AccountCenter.newInstance().vipPlusCount.get().intValue() != 0)
                        break;

                    long last = System.currentTimeMillis() - lastSendTime;

                    // Accounts with a nonzero vipCount wait 5 s between messages, others 30 s. The
                    // remaining seconds use integer division: with last = 2300 ms, 5 - 2 gives 3;
                    // with last = 12500 ms, 30 - 12 gives 18. While the buy dialog shows, the
                    // method returns false just as a failed send does.
                    if (AccountCenter.newInstance().vipCount.get().intValue() != 0) {
                        if (last < 5000) {
                            Navigator.showBuyDialog(context, context.getResources().getString(R.string.buy_vipplus_for_send_msg, 5 - last / 1000));
                            return false;
                        } else break;
                    } else {
                        if (last < 30000) {
                            Navigator.showBuyDialog(context, context.getResources().getString(R.string.buy_vip_for_send_msg, 30 - last / 1000));
                            return false;
                        } else break;
                    }
                } while (false);

                // The sequence number sent here is the same one given to the local message below.
                sendResult = MsgSender.sendHalTalk(messageSeq, input.toString());
                // Only a nonzero result starts the cooldown, adds the local message and advances
                // the sequence, so after a zero result the next send reuses the same number.
                if (sendResult != 0)
                {
                    lastSendTime = System.currentTimeMillis();
                    HallChatMessage message = new HallChatMessage(input.toString(), messageSeq);
                    messageAdapter.addToStart(message, true);
                    messageSeq++;
                }

                // A zero result returns false, so the input keeps the text.
                return sendResult != 0;
            }
        });

        //Recording audio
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
            public void onPreviewSend() {
            }

            @Override
            public void onPreviewCancel() {

            }
        });

        //Camera modules.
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



    @Override
    public void onResume() {
        // Refreshes the tips on every resume, checked in this order: no selected game, IM not
        // connected, then the welcome text with the game's name.
        if (SupportGameManager.getInstance().getCurretGame() == null) {
            chatView.setTips(context.getString(R.string.tips_chat_no_selectgame));
        }
        else if (!IMMain.Instance().isConnected()) {
            chatView.setTips(context.getString(R.string.tips_chat_connecting));
        } else {
            String gName = SupportGameManager.getInstance().getCurretGame().getName();
            chatView.setTips(context.getResources().getString(R.string.tips_chat_welcome_hall,gName));
        }
    }


}
