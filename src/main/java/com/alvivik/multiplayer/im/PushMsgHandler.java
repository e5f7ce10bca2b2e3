/*
 * Turns a server push, a numeric type plus a JSON body, into a typed object and broadcasts it
 * under a message key chosen by type.
 */
package com.alvivik.multiplayer.im;

import com.alvivik.common.messenger.Messenger;
import com.alvivik.multiplayer.im.cservice.packet.JsonSerializer;
import com.alvivik.multiplayer.im.cservice.packet.PushMessageType;
import com.alvivik.multiplayer.im.cservice.packet.s2c.pushmsg.UpdateRoomPlayers;
import com.alvivik.multiplayer.im.cservice.packet.s2c.pushmsg.UpdateRoomStatus;

public class PushMsgHandler {
  public static void handle(UpdateRoomPlayers body) {
    Messenger.getDefault().send(body,"MESSAGE_IM_PUSH_UPDATE_ROOMPLAYERS");
  }

  public static void handle(UpdateRoomStatus body) {
    Messenger.getDefault().send(body,"MESSAGE_IM_PUSH_UPDATE_ROOMSTATUS");
  }

  /**
   * Only the two room push types are handled; any other type falls through the switch and is
   * dropped without a log.
   */
  public static void handlePushMsg(short type, String body) {
    switch (type) {
      case PushMessageType.S2IMsgType.S2CMSG_UPDATE_ROOMPLAYERS:
        handle(JsonSerializer.deserialize(body,UpdateRoomPlayers.class));
        break;
      case PushMessageType.S2IMsgType.S2CMSG_UPDATE_ROOM_STATUS:
        handle(JsonSerializer.deserialize(body,UpdateRoomStatus.class));
        break;
    }
  }
}
