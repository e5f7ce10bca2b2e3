/*
 * Describes a hall chat sender for the jiguang imui IUser interface. It stores the id as a long
 * and returns it as a decimal string, for example 42 as "42", and it turns a null avatar into "".
 */
package com.alvivik.multiplayer.entity.chat.hallchat;

import cn.jiguang.imui.messagelist.commons.models.IUser;

public class HallChatUser implements IUser {

    private long id;
    private String senderPic = "";
    private String name;

    public HallChatUser(String senderName, long senderId, String senderPic){
        this.name = senderName;
        this.id = senderId;
        // A null senderPic keeps the "" default, so getAvatarFilePath never returns null.
        if(senderPic != null)
            this.senderPic = senderPic;
    }

    @Override
    public String getAvatarFilePath() {
        return senderPic;
    }

    @Override
    public String getDisplayName() {
        return name;
    }

    @Override
    public String getId() {
        return "" + id;
    }
}
