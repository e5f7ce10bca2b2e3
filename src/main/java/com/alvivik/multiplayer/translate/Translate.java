/*
 * Bridges callbacks from the native "Translate" library to the Android looper. The static jni
 * entry points wrap native arguments in entity objects and post them through dispacherLogicEvent
 * as Handler messages. handleMessage then updates the connection state, the room-user map and the
 * game-data queue, broadcasts through Messenger, and forwards the remaining events to
 * eventHanller. One lazily created instance holds all of this state. init must run first, because
 * it loads the library, sets the handler and moves the state out of emDisconnect; until then every
 * event is dropped.
 */
package com.alvivik.multiplayer.translate;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alvivik.common.messenger.Messenger;
import com.alvivik.multiplayer.translate.entity.ArgRecvGameData;
import com.alvivik.multiplayer.translate.entity.ClientInfo;
import com.alvivik.multiplayer.translate.entity.RoomUserInfo;
import com.alvivik.multiplayer.translate.entity.TalkInfo;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class Translate extends Handler {
	/**
	 * The no-argument Handler constructor binds to the looper of the thread that makes the first
	 * call, so all events are handled on that thread.
	 */
	public static Translate Instance()
	{
		if(instance == null) {
			instance = new Translate();
		}
		
		return instance;
	}
	
	/**
	 * The long is boxed as a Long because the emUserOut branch of handleMessage unboxes it as the
	 * leaving user's id.
	 */
	public static void jniDispacherLogicEvent(int what, long arg2){
		Instance().dispacherLogicEvent(what, new Long(arg2));
	}
	
	public static void jniDispacherLogicEvent(int what, Object obj){
		Instance().dispacherLogicEvent(what, obj);
	}
	
	/**
	 * Raw game packets are always tagged emGameData and wrapped in ArgRecvGameData.
	 */
	public static void jniDispacherLogicEvent(byte[] gameData){
		ArgRecvGameData ret = new ArgRecvGameData();
		ret.gameData = gameData;
		Instance().dispacherLogicEvent(ShellEventType.emGameData, ret);
	}
	
	public static void jniDispacherLogicEvent_Chat(long fromoUserId, String content){
		TalkInfo ti = new TalkInfo();
		ti.fromoUserId = fromoUserId; 
		ti.content = content;
		Instance().dispacherLogicEvent(ShellEventType.emChat, ti);
	}
	
	public static void jniDispacherLogicEvent_UseIn(long id, String name, String icon){
		RoomUserInfo room = new RoomUserInfo();
		room.id = id;
		room.name = name;
		room.icon = icon;
		Instance().dispacherLogicEvent(ShellEventType.emUserIn, room);
	}
	
	public static native void Start(ClientInfo conInfo);
	public static native void sendTalkingData(int toUserId, int seq, String content);
	public static native void sendGamePacket(String destIp, byte[] gameData);
	public static native void Close();
	public static native void nativeInit(Context context, String appkey);

	
	public enum SERVER_STATE{
		emDisconnect,
		emConnecting,
		emConnected
	};
	
	public static interface IShellEventHandle{
		boolean onEvent(int what, Object arg);
	}
	
	public IShellEventHandle eventHanller;
	public ConcurrentLinkedQueue<ArgRecvGameData> argRecvGameData = new ConcurrentLinkedQueue<ArgRecvGameData>();
	
	public Context getAppContext(){ return appContext;}
	public String getServerName(){ return serverName; }
	public SERVER_STATE getServer_state(){ return server_state; }
	
	private String serverName;
	private int sendMsgIndex = 0;
	private SERVER_STATE server_state = SERVER_STATE.emDisconnect;
	private ConcurrentHashMap<Long, RoomUserInfo> allInUsers = new ConcurrentHashMap<Long, RoomUserInfo>();
	public Context appContext;
	
	private static Translate instance = null;
	
	/**
	 * Clears the leftover game packets and users of a previous session before the native side is
	 * started.
	 */
	public void init(Context appContext, String serverName, String appKey, IShellEventHandle eventHanller){
		this.appContext = appContext;
		this.eventHanller = eventHanller;
		
		while(!argRecvGameData.isEmpty()){
			argRecvGameData.poll();
		}
		
		while(!allInUsers.isEmpty()){
			allInUsers.clear();
		}
		
		this.serverName = serverName;
		System.loadLibrary("Translate");
		nativeInit(appContext, appKey);
		// Setting emConnecting is what lets dispacherLogicEvent start posting native events,
		// including the login result.
		server_state = SERVER_STATE.emConnecting;
	}
	/**
	 * The state is set before Close so that native events arriving during shutdown are dropped.
	 */
	public void quit(){
		server_state = SERVER_STATE.emDisconnect;
		Messenger.getDefault().sendNoMsg("MESSAGE_TRANSLATESERVER_DISCONNECTED");
		Close();
	}
	
	/**
	 * Returns 0 when not connected. Otherwise it returns a sequence number that starts at 1, so
	 * the first send returns 1 and the second returns 2.
	 */
	public int sendTalk(String content){
		if(server_state != SERVER_STATE.emConnected){
			return 0;
		}
		++sendMsgIndex;
		sendTalkingData(0, sendMsgIndex, content);
		return sendMsgIndex;
	}
	
	//底层消息都走这里
	public void dispacherLogicEvent(int logic_event, Object arg){
		// Any event that arrives while the state is emDisconnect is discarded.
		if(server_state != SERVER_STATE.emDisconnect)
		{
			Message msg = new Message();
			msg.obj = arg;
			msg.what = logic_event;
			sendMessage(msg);
		}
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int what = msg.what;
		Object obj = msg.obj;
		boolean passOn = true;
		
		if(what == ShellEventType.emDisconnect){
			server_state = SERVER_STATE.emDisconnect;
			Messenger.getDefault().sendNoMsg("MESSAGE_TRANSLATESERVER_DISCONNECTED");
		}
		else if(what == ShellEventType.emLoginSuccesfull){
			server_state = SERVER_STATE.emConnected;
			Messenger.getDefault().sendNoMsg("MESSAGE_TRANSLATESERVER_CONNECTED");
		}
		else if(what == ShellEventType.emUserIn){
			RoomUserInfo ri = (RoomUserInfo)obj;
			allInUsers.put(ri.id, ri);
		}
		else if(what == ShellEventType.emChat){
			TalkInfo stinfo = (TalkInfo)obj;
			// Chat from a sender with no earlier emUserIn is not broadcast, and chat never reaches
			// eventHanller.
			RoomUserInfo rinf = allInUsers.get(stinfo.fromoUserId);
			if(rinf != null){
				stinfo.fromUserName = rinf.name;
				stinfo.fromUserIcon = rinf.icon;
				Messenger.getDefault().send(stinfo, "MESSAGE_TRANSLATESERVER_TALK");
			}
			passOn = false;
		}
		else if(what == ShellEventType.emUserOut){
			allInUsers.remove(((Long)obj).longValue());
		}
		else if(what == ShellEventType.emGameData){
			// Game data is only queued for consumers that poll argRecvGameData; it is not
			// forwarded.
			ArgRecvGameData gameData = (ArgRecvGameData)obj;
			argRecvGameData.add(gameData);
			passOn = false;
		}
		
		if(passOn){
			// This needs eventHanller to have been set by init.
			this.eventHanller.onEvent(msg.what, msg.obj);
		}
		
	}
}
