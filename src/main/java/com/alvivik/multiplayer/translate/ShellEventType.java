package com.alvivik.multiplayer.translate;

/**
 * Codes sent as the message what value and matched in Translate.handleMessage.
 */
public class ShellEventType {
	public static int emLoginSuccesfull = 0;	//登陆成功
	public static int emLoginFailed = 1;		//登陆失败
	public static int emDisconnect = 2;			//与服务器断开连接
	public static int emUserIn = 3;				//用户进入房间(用户列表)
	public static int emUserOut = 4;			//用户离开房间
	public static int emGameData = 5;			//游戏数据
	public static int emSendPing = 6;			//回复服务器的 PING 值
	public static int emChat = 7;				//聊天
}
