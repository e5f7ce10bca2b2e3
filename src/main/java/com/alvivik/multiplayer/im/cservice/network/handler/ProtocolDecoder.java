/*
 * Splits the inbound byte stream into frames: a 2-byte unsigned big-endian length, a 1-byte type,
 * then that many body bytes. Each full frame becomes an env_msg MessageHolder. For example, 10
 * readable bytes with length 5 yield one holder using 8 bytes, and the 2 bytes left wait for more
 * data.
 */
package com.alvivik.multiplayer.im.cservice.network.handler;

import com.alvivik.multiplayer.im.cservice.network.Logger;
import com.alvivik.multiplayer.im.cservice.network.protocol.MessageHolder;
import com.alvivik.multiplayer.im.cservice.network.protocol.ProtocolHeader;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.util.List;

/**
 * protocol decode.
 * 
 */
public class ProtocolDecoder extends ByteToMessageDecoder {

	@Override
	protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) {
		Logger.info("recv data  all length: " + in.readableBytes());
		while (true) {
			// 标记一下当前的readIndex的位置
			in.markReaderIndex();
			// 不够包头
			if (in.readableBytes() < ProtocolHeader.HEADER_LENGTH) {
				// Nothing has been read since the mark, so returning without a reset loses no
				// bytes.
				return;
			}

			// 数据包的长度
			int dataLength = in.readUnsignedShort();
			byte type =  in.readByte();
			// 包体不完整, 跳出后还原读指针
			if (in.readableBytes() < dataLength) {
				break;
			}
			Logger.info("recv data msg type: " + type + " bodylength: " + dataLength);

			byte[] body = new byte[dataLength];
			in.readBytes(body);

			MessageHolder holder = new MessageHolder();
			holder.setEnv(MessageHolder.env_msg);
			holder.setType(type);
			holder.setBody(body);

			out.add(holder);
		}
		Logger.info("消息体长度不一致");
		// Puts back the 3 header bytes already consumed, so the next call sees the whole frame
		// again.
		in.resetReaderIndex();
	}
}
