/*
 * Client-to-server packet with type id 5 that reports the client's current state as a single
 * status byte.
 */
package com.alvivik.multiplayer.im.cservice.packet.c2s;

import com.alvivik.multiplayer.im.cservice.packet.PacketBase;

public class C2SUpdateStatus extends PacketBase {
    public static byte id = 0x5;

    /**
     * These three values, 0 to 2, are the only status codes defined for the status byte. encode
     * writes the byte as given, without checking it against this set.
     */
    public static byte STATUS_IN_APP_SERVER_FRAGMENT = 0x0;
    public static byte STATUS_IN_APP_OTHER_FRAGMENT = 0x1;
    public static byte STATUS_IN_GAME = 0x2;


    public byte status;
    
    public C2SUpdateStatus(byte status) {
        this.status = status;
    }

    public C2SUpdateStatus(byte[] data) {
        super(data);
    }

    @Override
    public void decode() {
        status = readByte();
    }

    @Override
    public void encode() {
        writeByte(status);
    }


    @Override
    public byte getId() {
        return id;
    }
}
