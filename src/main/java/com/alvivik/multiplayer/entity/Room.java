/*
 * Serializable description of one room: ids, name, system and ad flags, capacity, game, area,
 * current player count, password flag and ad uid. Every field is public, and several also have
 * accessors that read and write the same field, so either path sees the same value.
 */
package com.alvivik.multiplayer.entity;

import java.io.Serializable;

public class Room implements Serializable{
    /**
     * Fields such as isSystem, gameId, area and hasPwd have no accessors and are reached only
     * directly.
     */
    public long roomId;
    public long beLongId;
    public String roomName;
    public boolean isSystem;
    public boolean isAD;
    public int maxPlayers;
    public int gameId;
    public int area;
    public int curPlayers;
    public boolean hasPwd;
    public String adUid;
    public String getAdUid() {
        return adUid;
    }

    public void setAdUid(String adUid) {
        this.adUid = adUid;
    }


    public long getBeLongId() {
        return beLongId;
    }

    public void setBeLongId(long beLongId) {
        this.beLongId = beLongId;
    }

    public int getCurPlayers() {
        return curPlayers;
    }

    public void setCurPlayers(int curPlayers) {
        this.curPlayers = curPlayers;
    }


    public void setMaxPlayers(int maxPlayers) {
        this.maxPlayers = maxPlayers;
    }
    public int getMaxPlayers(){
        return maxPlayers;
    }
    /**
     * isAD and setAD both act on the isAD field; the setter's parameter is named AD.
     */
    public boolean isAD() {
        return isAD;
    }

    public void setAD(boolean AD) {
        isAD = AD;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
