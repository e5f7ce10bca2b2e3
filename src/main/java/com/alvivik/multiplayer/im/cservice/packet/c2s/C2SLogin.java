/*
 * Client-to-server login packet with type id 1. It carries a user name, a boxed user id, a token,
 * a picture string and a game id. The byte-array constructor leaves all five fields for decode to
 * fill. encode and decode must keep the same field order (string, long, string, string, int), or
 * the peer misreads every field after the first mismatch.
 */
package com.alvivik.multiplayer.im.cservice.packet.c2s;

import com.alvivik.multiplayer.im.cservice.packet.PacketBase;

public class C2SLogin extends PacketBase {
    public static byte id = 0x1;
    
    public String userName;
    
    public Long userId;
    
    public String userToken;
    
    public String senderPic;
    
    public int gameId;

    public C2SLogin(String userName, Long userId, String userToken, String senderPic, int gameId) {
        this.userName = userName;
        this.userId = userId;
        this.userToken = userToken;
        this.senderPic = senderPic;
        this.gameId = gameId;
    }

    public C2SLogin(byte[] data) {
        super(data);
    }

    @Override
    public void decode() {
        userName = readString();
        userId = readLong();
        userToken = readString();
        senderPic = readString();
        gameId = readInt();
    }

    @Override
    public void encode() {
        writeString(userName);
        writeLong(userId);
        writeString(userToken);
        writeString(senderPic);
        writeInt(gameId);
    }

    @Override
    public byte getId() {
        return id;
    }
}
