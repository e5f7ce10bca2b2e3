// Stand-in for aurora IMUI's IUser: the sender of a message.
package cn.jiguang.imui.messagelist.commons.models;

public interface IUser {
    String getId();

    String getDisplayName();

    String getAvatarFilePath();
}
