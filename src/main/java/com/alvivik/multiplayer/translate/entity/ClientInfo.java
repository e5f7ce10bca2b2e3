/*
 * Plain holder for a client's address and port, privilege flag, game and room values, and user
 * profile and token.
 */
package com.alvivik.multiplayer.translate.entity;

public class ClientInfo {
    public String ip;
    public short port;
    public boolean isPrivil = false;
    public int enterGame;
    public long uid;
    public long enterRoom;
    public String userName;
    public String userIcon;
    public String userToken;
}
