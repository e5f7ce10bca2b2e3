/*
 * Server-to-client hall chat message with type id 3. It carries the sender's name, id and picture,
 * a VIP flag byte and the text, and encode and decode handle them in exactly that order.
 */
package com.alvivik.multiplayer.im.cservice.packet.s2c;

import com.alvivik.multiplayer.im.cservice.packet.PacketBase;

public class S2CHallTalkMsg extends PacketBase {
    public static byte id = 0x3;

    public String senderName;

    public long senderId;

    public String senderPic;

    public byte isVipPlus;

    public String content;

    /**
     * Sets only the name, id and text. senderPic and isVipPlus keep their field defaults unless
     * they are assigned directly before encode.
     */
    public S2CHallTalkMsg( String senderName, long senderId, String content) {
        this.senderName = senderName;
        this.senderId = senderId;
        this.content = content;
    }

    public S2CHallTalkMsg(byte[] data) {
        super(data);
    }

    @Override
    public void decode() {
        senderName = readString();
        senderId = readLong();
        senderPic = readString();
        isVipPlus = readByte();
        content = readString();
    }

    @Override
    public void encode() {
        writeString(senderName);
        writeLong(senderId);
        writeString(senderPic);
        writeByte(isVipPlus);
        writeString(content);
    }

    @Override
    public byte getId() {
        return id;
    }
}
