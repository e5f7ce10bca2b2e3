/*
 * Static helpers that build an outgoing packet and send it through the IMMain singleton, returning
 * its result: 1 when handed to the connected client, 0 otherwise.
 */
package com.alvivik.multiplayer.im;

import com.alvivik.multiplayer.im.cservice.packet.c2s.C2SHallTalkMsg;
import com.alvivik.multiplayer.im.cservice.packet.c2s.C2SLogin;
import com.alvivik.multiplayer.im.cservice.packet.c2s.C2SUpdateStatus;

public class MsgSender {

  public static int sendHalTalk(short index, String content) {
    // Instance() creates the singleton if none exists, so a send made before init returns 0.
    return IMMain.Instance().sendPacket(C2SHallTalkMsg.id, new C2SHallTalkMsg(index, content));
  }

  public static int sendLogin(String userName, long userId, String userToken, String senderPic, int gameId) {

    return IMMain.Instance().sendPacket(C2SLogin.id, new C2SLogin(userName, userId, userToken, senderPic, gameId));
  }

  public static int sendPrivateTalk() {

    return 0;
  }

  public static int sendStatus(byte status) {
    return IMMain.Instance().sendPacket(C2SUpdateStatus.id, new C2SUpdateStatus(status));
  }
}
