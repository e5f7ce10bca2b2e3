/*
 * Wraps one Netty client connection. connect builds a fresh event loop group and pipeline, starts
 * an asynchronous connect, and reports the outcome through OnConnect from the listener. Inbound
 * bytes pass through ProtocolDecoder to the AcceptorHandler given at construction, and outbound
 * MessageHolder objects go through ProtocolEncoder. sendMessage needs connect to have been called
 * first, and clear tears the connection down.
 */
package com.alvivik.multiplayer.im.cservice.network;

import android.util.Log;

import com.alvivik.multiplayer.im.cservice.network.handler.AcceptorHandler;
import com.alvivik.multiplayer.im.cservice.network.handler.HeartbeatHandler;
import com.alvivik.multiplayer.im.cservice.network.handler.ProtocolDecoder;
import com.alvivik.multiplayer.im.cservice.network.handler.ProtocolEncoder;
import com.alvivik.multiplayer.im.cservice.network.protocol.MessageHolder;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.timeout.IdleStateHandler;

public class TCPClient {

  private String ip;
  private int port;
  private Bootstrap bootstrap;
  private ChannelFuture future;
  private EventLoopGroup group;
  private AcceptorHandler handler;
  private OnConnect conHandler;

  public TCPClient(AcceptorHandler.MessageHandler messageHandler, String ip, int port, OnConnect handler) {
    this.ip = ip;
    this.port = port;
    // The same AcceptorHandler instance is added to every pipeline this client builds.
    this.handler = new AcceptorHandler(messageHandler);
    this.conHandler = handler;
  }

  /**
   * Blocks until the channel has closed; a client that never connected has nothing to shut down.
   */
  public void clear() {
    if (group == null) {
      return;
    }
    // Shutting down the group closes its channels. The sync below then waits for the close, so the
    // caller returns only once the socket is gone, and any error while waiting is ignored.
    group.shutdownGracefully();
    try {
      future.channel().closeFuture().sync();
      Log.i("immain", "clear tcpclient");
    } catch (Exception ignored) {
    }
  }

  public void connect() {
    bootstrap = new Bootstrap();

    group = new NioEventLoopGroup();
    bootstrap.group(group);
    bootstrap.channel(NioSocketChannel.class);
    bootstrap.handler(new ChannelInitializer<SocketChannel>() {
      @Override
      protected void initChannel(SocketChannel channel) {
        ChannelPipeline line = channel.pipeline();
        line.addLast("ProtocolDecoder", new ProtocolDecoder());
        line.addLast("ProtocolEncoder", new ProtocolEncoder());
        // Fires a writer-idle event after 10 seconds with no outbound write; the reader and
        // all-idle checks are off (0).
        line.addLast("IdleStateHandler", new IdleStateHandler(0, 10, 0));
        line.addLast("AcceptorHandler", handler);
      }
    });

    bootstrap.remoteAddress(ip, port);

    future = bootstrap.connect().addListener(new ConnectionListener(this));
  }

  public void onConnectFailed() {
    conHandler.handleFailed();
  }

  public void onConnectSucces(Channel channel) {
    // The heartbeat handler is inserted only after a successful connect, placed right after the
    // idle handler in the pipeline.
    channel.pipeline().addAfter("IdleStateHandler", "HeartbeatHandler", new HeartbeatHandler());
    conHandler.handleSucces();
  }

  public void sendMessage(MessageHolder msg) {
    future.channel().writeAndFlush(msg);
  }

  public interface OnConnect {
    void handleFailed();
    void handleSucces();
  }

  public class ConnectionListener implements ChannelFutureListener {

    private TCPClient client;

    public ConnectionListener(TCPClient client) {
      this.client = client;
    }

    /**
     * Runs when the connect attempt completes, on a Netty thread, so OnConnect callbacks arrive
     * off the caller's thread.
     */
    @Override
    public void operationComplete(ChannelFuture future) {
      if (!future.isSuccess()) client.onConnectFailed();
      else client.onConnectSucces(future.channel());
    }
  }
}
