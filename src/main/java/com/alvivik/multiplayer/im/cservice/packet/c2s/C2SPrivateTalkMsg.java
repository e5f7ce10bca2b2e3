/*
 * Client-to-server private message with type id 3, addressed to one target id. On the wire the
 * long target id comes first and the text second, which is the reverse of the constructor's
 * argument order.
 */
package com.alvivik.multiplayer.im.cservice.packet.c2s;

import com.alvivik.multiplayer.im.cservice.packet.PacketBase;

public class C2SPrivateTalkMsg extends PacketBase {
    public static byte id = 0x3;
    
    public long toId;
    
    public String content;

    public C2SPrivateTalkMsg(String c, long to) {
        toId = to;
        content = c;
    }

    public C2SPrivateTalkMsg(byte[] data) {
        super(data);
    }

    @Override
    public void decode() {
        toId = readLong();
        content = readString();
    }

    @Override
    public void encode() {
        writeLong(toId);
        writeString(content);
    }


    @Override
    public byte getId() {
        return id;
    }
}
