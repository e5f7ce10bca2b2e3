/*
 * Server-to-client private message with type id 2, encoded as a long target id followed by the
 * text.
 */
package com.alvivik.multiplayer.im.cservice.packet.s2c;

import com.alvivik.multiplayer.im.cservice.packet.PacketBase;

public class S2CPrivateTalkMsg extends PacketBase {
    public static byte id = 0x2;

    /**
     * These fields are package-private. Code outside this package can fill them only through the
     * constructor or decode.
     */
    long toId;
    String content;

    public S2CPrivateTalkMsg(long targetId, String content) {
        this.toId = targetId;
        this.content = content;
    }

    public S2CPrivateTalkMsg(byte[] data) {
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
