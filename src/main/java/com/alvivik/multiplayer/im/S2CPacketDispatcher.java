/*
 * Decodes incoming server packets by type and hands each to a typed handler. A map from protocol
 * type byte to a wrapper is filled lazily on first use. Each wrapper builds the packet class by
 * reflection from the raw body, decodes it, and invokes the static handle overload whose parameter
 * is that class. The handlers then broadcast the packet or update IMMain's login state.
 */
package com.alvivik.multiplayer.im;

import android.util.Log;

import com.alvivik.common.messenger.Messenger;
import com.alvivik.multiplayer.im.cservice.network.Logger;
import com.alvivik.multiplayer.im.cservice.network.protocol.MessageHolder;
import com.alvivik.multiplayer.im.cservice.packet.CSProtocol;
import com.alvivik.multiplayer.im.cservice.packet.PacketBase;
import com.alvivik.multiplayer.im.cservice.packet.s2c.S2CHallTalkMsg;
import com.alvivik.multiplayer.im.cservice.packet.s2c.S2CLoginResult;
import com.alvivik.multiplayer.im.cservice.packet.s2c.S2CPrivateTalkMsg;
import com.alvivik.multiplayer.im.cservice.packet.s2c.S2CPushMsg;
import com.alvivik.multiplayer.im.cservice.packet.s2c.S2CTalkResult;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class S2CPacketDispatcher {

  private static Map<Byte, HandleWrap> packetHandler = new HashMap<>();

  public static void handle(S2CHallTalkMsg msg) {
      Messenger.getDefault().send(msg,"MESSAGE_IM_HALL_TALK");
  }

  public static void handle(S2CLoginResult msg) {
    Log.i("S2CPacketDispatcher","handle S2CLoginResult :"+msg.result);
    // Marks login as done after any login result; the result value is only logged.
    IMMain.Instance().handleLogin();
  }

  public static void handle(S2CPushMsg msg) {
    PushMsgHandler.handlePushMsg(msg.type, msg.msg);
  }

  public static void handle(S2CTalkResult msg) {
    Messenger.getDefault().send(msg,"MESSAGE_IM_HALL_TALK_RESULT");
  }

  /**
   * This is reached from IMMain's handler thread; the map is filled the first time it is found
   * empty.
   */
  public static void handleMessageImpl(MessageHolder receive) {
    if (packetHandler.isEmpty()) init();
    // An unregistered type has no entry and is dropped.
    HandleWrap wrap = packetHandler.get(receive.getType());
    if (wrap != null) wrap.handle(receive);
  }

  static void init() {
    registerPacketHandler(CSProtocol.S2CProtocl.s2c_loginret, S2CLoginResult.class);
    registerPacketHandler(CSProtocol.S2CProtocl.s2c_hall_talk, S2CHallTalkMsg.class);
    registerPacketHandler(CSProtocol.S2CProtocl.s2c_private_talk, S2CPrivateTalkMsg.class);
    registerPacketHandler(CSProtocol.S2CProtocl.s2c_pushmsg, S2CPushMsg.class);
    registerPacketHandler(CSProtocol.S2CProtocl.s2c_talk_result, S2CTalkResult.class);
  }

  /**
   * The wrapper needs the class to have a public constructor taking byte[] and a public static
   * handle method taking exactly this class. If either is missing, or construction, decoding or
   * the handler throws, the exception is caught, a warning with the type is logged and the packet
   * is dropped.
   */
  static void registerPacketHandler(byte type, Class<? extends PacketBase> clazz) {
    packetHandler.put(type, new HandleWrap() {
      @Override
      public void handle(MessageHolder holder) {
        try {
          Constructor<? extends PacketBase> constructor =
              clazz.getConstructor(byte[].class);
          PacketBase packet = constructor.newInstance(holder.getBody());
          packet.decode();
          // dispatch to the handle overload matching the packet class
          Method method = S2CPacketDispatcher.class.getMethod("handle", clazz);
          method.invoke(null, packet);
        } catch (Exception e) {
          Logger.warn(String.format("handle push msg %d error", holder.getType()));
        }
      }
    });
  }

  public interface HandleWrap {
    void handle(MessageHolder msg);
  }

}
