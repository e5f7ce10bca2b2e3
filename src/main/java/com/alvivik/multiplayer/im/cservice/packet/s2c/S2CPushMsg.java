/*
 * Server-to-client push message with type id 4. It holds a short type code and a string body,
 * encoded in that order.
 */
package com.alvivik.multiplayer.im.cservice.packet.s2c;

import com.alvivik.multiplayer.im.cservice.packet.PacketBase;

public class S2CPushMsg extends PacketBase {
    public static byte id = 0x4;

    public short type;
    public String msg;

    public S2CPushMsg(short type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public S2CPushMsg(byte[] data) {
        super(data);
    }
    @Override
    public void decode() {
        type = readShort();
        msg = readString();
    }

    @Override
    public void encode() {
        writeShort(type);
        writeString(msg);
    }

    @Override
    public byte getId() {
        return id;
    }
}
