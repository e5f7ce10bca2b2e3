/*
 * Keeps one client connection to a chat server alive and moves its network events onto one Android
 * handler thread. Incoming data, disconnects and connect failures arrive as posted Message
 * objects, and connect success arrives as a posted Runnable, so state changes run there in arrival
 * order. A disconnect rebuilds the client and schedules a retry, and incoming data goes to
 * S2CPacketDispatcher.
 */
package com.alvivik.multiplayer.im;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alvivik.common.messenger.Messenger;
import com.alvivik.multiplayer.im.cservice.network.TCPClient;
import com.alvivik.multiplayer.im.cservice.network.handler.AcceptorHandler;
import com.alvivik.multiplayer.im.cservice.network.protocol.MessageHolder;
import com.alvivik.multiplayer.im.cservice.packet.PacketBase;
import com.alvivik.multiplayer.im.cservice.packet.c2s.C2SUpdateStatus;

import io.netty.util.ReferenceCountUtil;

public class IMMain extends Handler {
  private boolean bConnected = false;
  private boolean needStop;
  private TCPClient tcpClient;
  private boolean hasLogin = false;
  private String serverIp;
  private int serverPort;
  private static IMMain instance;

  /**
   * The instance is created lazily without locking. As a Handler built with the no-argument
   * constructor, it is tied to the Looper of whichever thread first calls this.
   */
  public static IMMain Instance() {
    if (instance == null) instance = new IMMain();

    return (instance);
  }

  public static void stop() {
    if (instance != null) {
      instance.innerStop();

      instance = null;
    }
  }

  /**
   * This is called from the network side. Wrapping the holder in a Message moves its handling onto
   * this handler's thread.
   */
  private AcceptorHandler.MessageHandler messageHandler = new AcceptorHandler.MessageHandler() {
    @Override
    public void handleMessage(MessageHolder message) {
      Message msg = new Message();
      msg.obj = message;
      sendMessage(msg);
    }
  };

  public void doConnect() {
    // A client stopped before its delayed connect stays unconnected.
    if (!needStop) tcpClient.connect();
  }

  public void handleConnect() {
    Log.i("MineMultiplayer.im", "connected im succesfull");
    bConnected = true;

    Messenger.getDefault().sendNoMsg("MESSAGE_IM_CONNECTED");
  }

  public void handleDisconnect() {
    bConnected = false;
    hasLogin = false;
    Messenger.getDefault().sendNoMsg("MESSAGE_IM_DISCONNECTED");
    if (needStop == false) {
      tcpClient.clear();
      // The cleared client is replaced by a new one built with the address saved by init. With the
      // 5000 ms delay, a drop at time t retries at about t+5s, and each failed attempt repeats
      // this cycle.
      tcpClient = new TCPClient(messageHandler, serverIp, serverPort, connectHandler);
      setupReconnect(5000);
    }
  }

  public void handleLogin() {
    hasLogin = true;
  }

  //接受包处理
  @Override
  public void handleMessage(Message msg) {
    MessageHolder message = (MessageHolder) msg.obj;

    if (message.getEnv() == MessageHolder.env_disconnect) {
      handleDisconnect();
    } else if (message.getEnv() == MessageHolder.env_timeout) {
      MsgSender.sendStatus(C2SUpdateStatus.STATUS_IN_APP_SERVER_FRAGMENT);
    } else if (message.getEnv() == MessageHolder.env_msg) {
      S2CPacketDispatcher.handleMessageImpl(message);
    }
    // Releases the holder after whichever branch ran, when it is reference-counted; a non-counted
    // object is left as is.
    ReferenceCountUtil.release(message);
  }

  public void init(String ip, int port) {
    if (tcpClient != null) {
      tcpClient.clear();
    }
    serverIp = ip;
    serverPort = port;

    tcpClient = new TCPClient(messageHandler, ip, port, connectHandler);
    // The new client first connects 500 ms from now, against 5000 ms after a drop.
    setupReconnect(500);
  }

  public void innerStop() {
    if (tcpClient != null) {
      tcpClient.clear();

      needStop = true;
    }
  }

  public boolean isConnected() {
    return bConnected;
  }

  //传递连接错误
  private TCPClient.OnConnect connectHandler = new TCPClient.OnConnect() {
    @Override
    public void handleFailed() {
      reciveDisconnectFromConnecting();
    }

    @Override
    public void handleSucces() {
      // A connect, reported on the network thread, is posted so the connected flag and broadcast
      // are set on the handler thread, in order with the disconnects posted there.
      post(new Runnable() {
        @Override
        public void run() {
          handleConnect();
        }
      });
    }
  };


  /**
   * A failed connect is fed in as a synthetic disconnect, so it takes the same rebuild-and-retry
   * path as a dropped connection.
   */
  public void reciveDisconnectFromConnecting() {
    MessageHolder disconnect = new MessageHolder();
    disconnect.setEnv(MessageHolder.env_disconnect);
    Message msg = new Message();
    msg.obj = disconnect;
    sendMessage(msg);
  }

  /**
   * Returns 1 when the packet was encoded and handed to the client, and 0 when no connection is
   * up; nothing is queued for later.
   */
  public int sendPacket(byte type, PacketBase data) {
    if (bConnected) {
      data.encode();
      MessageHolder holder = new MessageHolder();
      holder.setType(type);
      holder.setBody(data.buffer);
      tcpClient.sendMessage(holder);
      return 1;
    }
    return 0;
  }

  //重连
  public void setupReconnect(int duration) {

    // The new Handler binds to the calling thread's Looper, so this must run on a thread that has
    // one.
    Handler handler = new Handler();
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        doConnect();
      }
    }, duration);
  }

}
