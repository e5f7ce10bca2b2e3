/*
 * Serializable set of public fields describing a room to create: creator, game, area, visibility
 * and password.
 */
package com.alvivik.multiplayer.entity;

import java.io.Serializable;

public class CreateRoomInfo implements Serializable{

    public long creater;
    public String createrNickName;
    public int createGameId;
    public int createrArea;
    public boolean isPublic;
    public String pwd;

}
