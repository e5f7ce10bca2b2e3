/*
 * Writes a MessageHolder as a 2-byte length, a 1-byte type and the body bytes, the layout
 * ProtocolDecoder reads. The env field is not written.
 */
package com.alvivik.multiplayer.im.cservice.network.handler;

import com.alvivik.multiplayer.im.cservice.network.exception.NullParamsException;
import com.alvivik.multiplayer.im.cservice.network.protocol.MessageHolder;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

/**
 * protocol encode.
 * 
 */
public class ProtocolEncoder extends MessageToByteEncoder<MessageHolder> {

	@Override
	protected void encode(ChannelHandlerContext ctx, MessageHolder msg, ByteBuf out) {
		byte[] body = msg.getBody();
		if (body == null) {
			throw new NullParamsException("body == null");
		}
		//数据长度
		out.writeShort(body.length)
		//指令
		.writeByte(msg.getType())
		//内容
		.writeBytes(body);
	}
}
