/*
 * String keys for app messages: loading-dialog close, IM connection events, hall chat, IM pushes
 * and translate-server events. Keys are built by concatenating prefixes, and the translate prefix
 * has no trailing underscore, giving keys such as "MESSAGE_TRANSLATESERVER_CONNECTED".
 */
package com.alvivik.common.messenger;

public interface MessageType {
    String BROADCAST_CLOSE_LOADING_DIALOG = "MESSAGE_APP_LOADING_DIALOG_CLOSE";
    /**
     * Every IM key starts with this prefix, and push keys extend it to "MESSAGE_IM_PUSH_", e.g.
     * "MESSAGE_IM_PUSH_UPDATE_ROOMPLAYERS".
     */
    String MESSAGE_PRE_IM = "MESSAGE_IM_";
    String MESSAGE_IM_CONNECTED = MESSAGE_PRE_IM + "CONNECTED";
    String MESSAGE_IM_DISCONNECTED = MESSAGE_PRE_IM + "DISCONNECTED";
    /** 大厅聊天 */
    String MESSAGE_IM_HALLTALK = MESSAGE_PRE_IM + "HALL_TALK";
    String MESSAGE_IM_HALLTALK_RESULT = MESSAGE_PRE_IM + "HALL_TALK_RESULT";
    /** IM推送 */
    String MESSAGE_PRE_IM_PUSH = MESSAGE_PRE_IM + "PUSH_";
    /** 更新房间人数 */
    String MESSAGE_IM_PUSH_UPDATE_ROOMPLAYERS = MESSAGE_PRE_IM_PUSH + "UPDATE_ROOMPLAYERS";
    /** 更新房间状态 */
    String MESSAGE_IM_PUSH_UPDATE_ROOMSTATUS = MESSAGE_PRE_IM_PUSH + "UPDATE_ROOMSTATUS";

    /** 翻译服 */
    String MESSAGE_PRE_TRANSLATE = "MESSAGE_TRANSLATE";
    /** 翻译服连接服务端 */
    String MESSAGE_TRANSLATE_CONNECTED = MESSAGE_PRE_TRANSLATE + "SERVER_CONNECTED";
    /** 翻译服断开服务端连接 */
    String MESSAGE_TRANSLATE_DISCONNECTED = MESSAGE_PRE_TRANSLATE + "SERVER_DISCONNECTED";
    /** 翻译服聊天 */
    String MESSAGE_TRANSLATE_TALK = MESSAGE_PRE_TRANSLATE + "SERVER_TALK";
}
