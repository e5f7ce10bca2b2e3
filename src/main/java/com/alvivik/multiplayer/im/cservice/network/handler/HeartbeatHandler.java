/*
 * Turns Netty idle-state events into in-band timeout messages. When the writer side has been idle,
 * it sends a MessageHolder with env_timeout down the pipeline as if it were read data. Later
 * handlers, such as AcceptorHandler, then receive it through channelRead.
 */
package com.alvivik.multiplayer.im.cservice.network.handler;

import com.alvivik.multiplayer.im.cservice.network.protocol.MessageHolder;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

/**
 * heartbeat处理器
 * 
 */
public class HeartbeatHandler extends ChannelInboundHandlerAdapter {
	// 连续计数器
	private int counter = 0;

	@Override
	public void channelInactive(ChannelHandlerContext ctx) {
		MessageHolder holder = new MessageHolder();
		holder.setEnv(MessageHolder.env_disconnect);
		// Passes the inactive event on so later handlers still see the disconnect.
		ctx.fireChannelInactive();
	}

	@Override
	public void userEventTriggered(ChannelHandlerContext ctx, Object evt) {
		// Non-idle user events are dropped here and not passed on.
		if (!(evt instanceof IdleStateEvent))
			return;

		IdleStateEvent e = (IdleStateEvent) evt;

		//超时事件
		if (e.state() == IdleState.WRITER_IDLE) {
			counter = 0;
			MessageHolder msg = new MessageHolder();
			msg.setEnv(MessageHolder.env_timeout);
			ctx.fireChannelRead(msg);
		}
	}
}
