/*
 * Server-to-client login answer, holding a result byte followed by a reason string. Its type id 1
 * is the same number as the client login request, so an id alone cannot pick the class without
 * knowing the direction.
 */
package com.alvivik.multiplayer.im.cservice.packet.s2c;

import com.alvivik.multiplayer.im.cservice.packet.PacketBase;

public class S2CLoginResult extends PacketBase {
    public static byte id = 0x1;

    public byte result;
    
    public String failedReason;

    public S2CLoginResult(byte code, String reason) {
        result = code;
        failedReason = reason;
    }

    public S2CLoginResult(byte[] data) {
        super(data);
    }

    @Override
    public void decode() {
        result = readByte();
        failedReason = readString();
    }

    @Override
    public void encode() {
        writeByte(result);
        writeString(failedReason);
    }


    @Override
    public byte getId() {
        return id;
    }
}
