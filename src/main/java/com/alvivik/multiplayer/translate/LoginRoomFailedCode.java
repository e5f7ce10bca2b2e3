/*
 * Integer failure codes 1 to 3 for a failed room login, kept as mutable static fields.
 */
package com.alvivik.multiplayer.translate;

public class LoginRoomFailedCode {
    // 网络的连接关闭
    public static int emNetDroped    = 0x1;
    // 玩家账户校验失败
    public static int emAccountCheckError  = 0x2;
    // 房间不存在
    public static int emRoomNoExist = 0x3;
}
