// Stand-in for aurora IMUI's IMessage: one chat message with its type and status.
package cn.jiguang.imui.messagelist.commons.models;

import java.util.HashMap;

public interface IMessage {
    String getMsgId();

    IUser getFromUser();

    String getTimeString();

    int getType();

    MessageStatus getMessageStatus();

    String getText();

    String getMediaFilePath();

    long getDuration();

    String getProgress();

    HashMap<String, String> getExtras();

    enum MessageType {
        SEND_TEXT,
        RECEIVE_TEXT
    }

    enum MessageStatus {
        SEND_GOING,
        SEND_SUCCEED,
        SEND_FAILED,
        RECEIVE_SUCCEED
    }
}
