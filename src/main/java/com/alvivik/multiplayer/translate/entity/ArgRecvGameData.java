/*
 * Carries a received game packet; VpnServiceHelper writes its gameData into the tunnel.
 */
package com.alvivik.multiplayer.translate.entity;

public class ArgRecvGameData {
    public String ip;
    public short fromPort;
    public short toPort;
    public byte[] gameData;
}
