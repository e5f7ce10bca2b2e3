/*
 * Client-to-server packet with type id 4 that carries a short index and a text message. encode
 * writes the index and then the text, and decode reads them back in that same order.
 */
package com.alvivik.multiplayer.im.cservice.packet.c2s;

import com.alvivik.multiplayer.im.cservice.packet.PacketBase;

public class C2SHallTalkMsg extends PacketBase {
    public static byte id = 0x4;

    public short index;
    public String content;

    public C2SHallTalkMsg(short i, String c) {
        index = i;
        content = c;
    }

    public C2SHallTalkMsg(byte[] data) {
        super(data);
    }

    @Override
    public void decode() {
        index = readShort();
        content = readString();
    }

    @Override
    public void encode() {
        writeShort(index);
        writeString(content);
    }


    @Override
    public byte getId() {
        return id;
    }
}
