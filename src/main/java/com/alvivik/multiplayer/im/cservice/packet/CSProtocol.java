/*
 * Byte message-type codes grouped by direction. Both groups use 1 to 5, so a code can be read only
 * in light of the direction it travels.
 */
package com.alvivik.multiplayer.im.cservice.packet;

public class CSProtocol {


    /**
     * Codes the server sends to the client.
     */
    public final class S2CProtocl{
        public static final byte s2c_loginret     = 0x1;
        public static final byte s2c_private_talk = 0x2;
        public static final byte s2c_hall_talk    = 0x3;
        public static final byte s2c_pushmsg      = 0x4;
        public static final byte s2c_talk_result  = 0x5;
        
    }
    /**
     * Codes the client sends to the server.
     */
    public final class C2SProtocol{

        public static final byte c2s_login          = 0x1;
        public static final byte c2s_logout         = 0x2;
        public static final byte c2s_private_talk   = 0x3;
        public static final byte c2s_hall_talk      = 0x4;
        public static final byte c2s_update_status  = 0x5;
    }
    
}
