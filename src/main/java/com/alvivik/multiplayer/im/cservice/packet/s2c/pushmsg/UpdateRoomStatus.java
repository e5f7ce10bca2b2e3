/*
 * Plain holder for a room id and a status byte, normal 0 or del 1.
 */
package com.alvivik.multiplayer.im.cservice.packet.s2c.pushmsg;

public class UpdateRoomStatus {
    public long roomId;
    public byte status;

    public static byte normal = 0x0;
    public static byte del = 0x1;
}
