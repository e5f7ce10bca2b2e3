/*
 * Mutable carrier passed through the pipeline. env tells whether it is a connect, message, timeout
 * or disconnect event, and type and body are set only for decoded messages.
 */
package com.alvivik.multiplayer.im.cservice.network.protocol;

/**
 * 消息载体.
 * 
 * env 环境   message 消息
 */
public class MessageHolder {
	
	//客户端连接
	public static byte env_connect = 0;
	//客户端消息
	public static byte env_msg = 1;
	//超时
	public static byte env_timeout = 2;
	//客户端断开连接
	public static byte env_disconnect = 3;
	
	/**
	 * Holds one of the four env_ constants above; it defaults to 0, the same value as env_connect.
	 */
	private byte env;
	private byte type;

	private byte[] body;
	
	public byte[] getBody() {
		return body;
	}

	public byte getEnv() {
		return env;
	}

	public byte getType() {
		return type;
	}

	public void setBody(byte[] body) {
		this.body = body;
	}

	public void setEnv(byte env) {
		this.env = env;
	}

	public void setType(byte msgtype) {
		this.type = msgtype;
	}

	@Override
	public String toString() {
		return "MessageHolder{" +
				", type=" + type +
				", body='" + body + '\'' +
				'}';
	}
}
