/*
 * Short message-type codes for two push directions, each group starting at 1.
 */
package com.alvivik.multiplayer.im.cservice.packet;

public class PushMessageType {

    public final class I2SMsgType{
        public static final short C2SMSG_LOGIN             = 0x1;
        public static final short C2SMSG_LOGOUT             = 0x2;

    }

    public final class S2IMsgType{
        public static final short S2CMSG_UPDATE_ROOMPLAYERS    = 0x1;
        public static final short S2CMSG_UPDATE_ROOM_STATUS    = 0x2;
        public static final short S2CMSG_ROOMTALK      = 0x3;
    }
    
}
