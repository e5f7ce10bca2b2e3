/*
 * Plain holder pairing a room id with its current player count.
 */
package com.alvivik.multiplayer.im.cservice.packet.s2c.pushmsg;

public class UpdateRoomPlayers {
    public long roomId;
    public int curPlayers;
}
