package com.alvivik.multiplayer.im;

import com.alvivik.multiplayer.im.cservice.packet.c2s.C2SHallTalkMsg;
import com.alvivik.multiplayer.im.cservice.packet.c2s.C2SLogin;
import com.alvivik.multiplayer.im.cservice.packet.c2s.C2SUpdateStatus;

/**
 * Each call goes through IMMain.Instance() and returns sendPacket's 1 when handed to the client or
 * 0 when not connected.
 */
public class MsgSender {

  public static int sendHalTalk(short type, String content) {
    return IMMain.Instance().sendPacket(C2SHallTalkMsg.id, new C2SHallTalkMsg(type, content));
  }

  public static int sendLogin(String userId, long sessionId, String nickname, String token, int appKey) {

    return IMMain.Instance().sendPacket(C2SLogin.id, new C2SLogin(userId, sessionId, nickname, token, appKey));
  }

  public static int sendPrivateTalk() {

    return 0;
  }

  public static int sendStatus(byte status) {
    return IMMain.Instance().sendPacket(C2SUpdateStatus.id, new C2SUpdateStatus(status));
  }
}
