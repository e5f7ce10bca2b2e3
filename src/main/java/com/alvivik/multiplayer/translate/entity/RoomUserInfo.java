/*
 * Plain holder for one room member's id, display name and icon.
 */
package com.alvivik.multiplayer.translate.entity;

public class RoomUserInfo {
    public long id;
    public String name;
    public String icon;
}
