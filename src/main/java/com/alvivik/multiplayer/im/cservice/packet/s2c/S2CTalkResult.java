/*
 * Server-to-client reply to a talk request, made of a short id and a result byte. The result is 1
 * for RET_SUCESS, 2 for RET_VIP_TIME_CD and 3 for RET_NORMAL_TIME_CD.
 */
package com.alvivik.multiplayer.im.cservice.packet.s2c;

import com.alvivik.multiplayer.im.cservice.packet.CSProtocol;
import com.alvivik.multiplayer.im.cservice.packet.PacketBase;

public class S2CTalkResult extends PacketBase {

    public static final byte RET_SUCESS = 0x1;
    public static final byte RET_VIP_TIME_CD = 0x2;
    public static final byte RET_NORMAL_TIME_CD = 0x3;

    /**
     * This is an instance short carried in the body. It differs from the static byte id the other
     * packets use as their type, and its type matches the short index of the hall talk request.
     */
    public short id;
    public byte result;

    public S2CTalkResult(short id, byte result) {
        this.id = id;
        this.result = result;
    }

    public S2CTalkResult(byte[] data) {
        super(data);
    }

    @Override
    public void decode() {
        id = readShort();
        result = readByte();
    }

    @Override
    public void encode() {
        writeShort(id);
        writeByte(result);
    }

    @Override
    public byte getId() {
        // The packet type, not the id field.
        return CSProtocol.S2CProtocl.s2c_talk_result;
    }
}
