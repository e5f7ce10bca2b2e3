/*
 * Plain holder for one chat message with its sender's id, name and icon.
 */
package com.alvivik.multiplayer.translate.entity;

public class TalkInfo {
    public long fromoUserId;
    public String fromUserName;
    public String fromUserIcon;
    public String content;
}
