/*
 * Inbound Netty handler that passes every decoded MessageHolder to one MessageHandler callback.
 * When the channel goes inactive it builds a disconnect holder and passes that to the same
 * callback, so the callback sees both data and lifecycle through one method.
 */
package com.alvivik.multiplayer.im.cservice.network.handler;

import com.alvivik.multiplayer.im.cservice.network.protocol.MessageHolder;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

/**
 * 将收到的消息转交给MessageHandler处理
 * 
 */
public class AcceptorHandler extends ChannelInboundHandlerAdapter{
	private MessageHandler handler;
	
	public AcceptorHandler(MessageHandler handler){
		this.handler = handler;
	}
	@Override
	public void channelInactive(ChannelHandlerContext ctx) {
		// The disconnect holder carries only env; type and body stay at their defaults of zero and
		// null.
		MessageHolder holder = new MessageHolder();
		holder.setEnv(MessageHolder.env_disconnect);
		this.handler.handleMessage(holder);
	}

	@Override
	public void channelRead(ChannelHandlerContext ctx, Object msg) {
		// Earlier handlers in the pipeline must turn bytes into MessageHolder objects before this
		// point.
		if (!(msg instanceof MessageHolder))
			throw new IllegalArgumentException("msg is not instance of MessageHolder");
		MessageHolder holder = (MessageHolder) msg;
		this.handler.handleMessage(holder);
	}

	public interface MessageHandler{
		
		void handleMessage(MessageHolder holder);
	}
}
