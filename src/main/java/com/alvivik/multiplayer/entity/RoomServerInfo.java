/*
 * Public ip and port of a room server, both kept as strings.
 */
package com.alvivik.multiplayer.entity;

/**
 * 房间服务器信息
 */
public class RoomServerInfo {
    public String ip;
    public String port;
}
