/*
 * Fixed 3-byte frame header layout plus the type codes for each direction.
 */
package com.alvivik.multiplayer.im.cservice.network.protocol;

/**
 *  長度(2字節) 消息类型(1字節)
 */
public class ProtocolHeader {
	
	/**
	 * 协议头长度
	 */
	public static final int HEADER_LENGTH = 3;
	
	/**
	 * 消息长度
	 */
	private short bodyLength;

	/**
	 * 消息类型
	 */
	private byte type;


	/**
	 * Server-to-client codes. The values 1 to 3 repeat in C2S_TYPE, so the direction decides their
	 * meaning.
	 */
	public class S2C_TYPE
	{
		public static final byte NEW_ROOM       = 1;
		public static final byte DELETE_ROOM       = 2;
		public static final byte UPDATE_ROOM= 3;

	}

	public class C2S_TYPE
	{
		public static final byte LOGIN     = 1;
		public static final byte HEARTBEAT = 2;
		public static final byte UPDATE_ROOM= 3;
	}
}
