/*
 * Adapts one hall chat text message to the IMessage model of the jiguang imui message list. The
 * two-argument constructor builds an outgoing message from the current account, typed SEND_TEXT
 * with status SEND_GOING and the caller's id. The four-argument one builds an incoming message,
 * RECEIVE_TEXT with status RECEIVE_SUCCEED and id left at -1. Extras, media path, progress and
 * time string are all null.
 */
package com.alvivik.multiplayer.entity.chat.hallchat;

import cn.jiguang.imui.messagelist.commons.models.IMessage;
import cn.jiguang.imui.messagelist.commons.models.IUser;

import com.alvivik.multiplayer.entity.AccountCenter;

import java.util.HashMap;

public class HallChatMessage implements IMessage {

    private String senderContent;
    private HallChatUser user;
    private MessageType type;
    /**
     * The one public field; outside code can change the status after construction.
     */
    public MessageStatus status;
	private long recvTime;
	private int messageId = -1;
	/**
	 * The sender has an empty name, id 0 and the current account's picUrl;
	 * AccountCenter.newInstance() creates the account instance if none exists.
	 */
	public HallChatMessage(String senderContent, int messageId){
		this.senderContent = senderContent;
		this.user = new HallChatUser("",0,AccountCenter.newInstance().picUrl.get());
		this.recvTime = System.currentTimeMillis();
		this.type = MessageType.SEND_TEXT;
		this.status = MessageStatus.SEND_GOING;
		this.messageId = messageId;
	}

    /**
     * messageId keeps its default of -1, so every received message reports "-1" from getMsgId.
     */
    public HallChatMessage 	(String senderName, long senderId, String senderPic, String senderContent)  {
        this.senderContent = senderContent;
        this.user = new HallChatUser(senderName, senderId, senderPic);
        this.recvTime = System.currentTimeMillis();
        this.type = MessageType.RECEIVE_TEXT;
        this.status = MessageStatus.RECEIVE_SUCCEED;

    }

    @Override
    public long getDuration() {
        // Returns recvTime, the System.currentTimeMillis() value taken in the constructor, rather
        // than a length of time.
        return recvTime;
    }

    @Override
    public HashMap<String, String> getExtras() {
        return null;
    }

    @Override
    public IUser getFromUser() {
        return user;
    }

    @Override
    public String getMediaFilePath() {
        return null;
    }

    @Override
    public MessageStatus getMessageStatus() {
        return status;
    }

    @Override
    public String getMsgId() {
        return messageId + "";
    }

    @Override
    public String getProgress() {
        return  null;
    }

    @Override
    public String getText() {
        return senderContent;
    }

    @Override
    public String getTimeString() {
        return null;
    }

    @Override
    public int getType() {
        // The number depends on the position of SEND_TEXT or RECEIVE_TEXT in the MessageType enum.
        return type.ordinal();
    }
}
