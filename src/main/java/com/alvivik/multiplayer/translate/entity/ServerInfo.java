/*
 * Plain holder for a server's id and names, and whether it is a system server.
 */
package com.alvivik.multiplayer.translate.entity;

public class ServerInfo {
    public long serverId;
    public String gameName;
    public String serverName;
    public boolean isSystemServer;
}
