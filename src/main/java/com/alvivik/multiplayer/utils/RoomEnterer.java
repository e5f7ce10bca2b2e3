/*
 * Runs the join-room flow. enterRoom stores the context, game type and server info, shows a
 * loading dialog and asks the web API for a room server. On success, the returned ip and port go
 * with the stored values to Navigator.startPrepareGame. Only enterRoom sets those fields, so it
 * must run before requestRoomServer.
 */
package com.alvivik.multiplayer.utils;

import android.content.Context;

import com.alvivik.common.base.web.OnResponseListener;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.entity.RoomServerInfo;
import com.alvivik.multiplayer.translate.entity.ServerInfo;
import com.alvivik.multiplayer.view.dialog.LoadingDialog;
import com.alvivik.multiplayer.view.dialog.OneButtonDialog;
import com.alvivik.multiplayer.web.RoomWebApi;

public class RoomEnterer {
    private ServerInfo serverInfo;
    private LoadingDialog loadingDialog;

    private Context context = null;
    /**
     * Holds -1 until enterRoom sets the real game type.
     */
    private int gameType = -1;

    /**
     * 请求房间服务器
     *
     * @param roomId   房间id
     * @param isPublic 是否私密房间
     * @param password 密码
     */
    public void requestRoomServer(long roomId, boolean isPublic, String password) {
        RoomWebApi.enterRoom(context, roomId, isPublic, password, new OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                handleRoomServer((RoomServerInfo) result);
            }

            @Override
            public void onServerError(int errorCode) {
                // Any server-side failure closes the loader and shows the same get-server-failed
                // dialog.
                loadingDialog.dismiss();
                new OneButtonDialog(context)
                        .setSureText(context.getString(R.string.sure))
                        .setDetailsText(context.getString(R.string.enter_room_get_server_failed)).show();
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                loadingDialog.dismiss();
                // Only error 2001 shows a dialog; other error codes just close the loader with no
                // message.
                if (errorCode == 2001) {
                    new OneButtonDialog(context)
                            .setSureText(context.getString(R.string.sure))
                            .setDetailsText(context.getString(R.string.enter_room_get_server_failed)).show();
                }
            }

            // roomId here is requestRoomServer's parameter, captured by this anonymous listener.
            public void handleRoomServer(RoomServerInfo roomServerInfo) {
                loadingDialog.dismiss();
                // The port's 16 bits are kept as they are, so a port above 32767 reads negative in
                // the short; a non-numeric port string throws NumberFormatException.
                Navigator.startPrepareGame(context, serverInfo, roomServerInfo.ip, (short) Integer.parseInt(roomServerInfo.port), gameType, roomId);
            }
        });
    }

    /**
     * 进入房间流程
     *
     * @param context    上下文
     * @param gameType   游戏类型
     * @param isPublic   是否私密房间标示
     * @param enterRoom  进入房间id
     * @param password   房间密码
     * @param serverInfo 预加载完成的服务器信息
     */
    public void enterRoom(Context context, int gameType, boolean isPublic, long enterRoom, String password, ServerInfo serverInfo) {

        this.context = context;
        this.gameType = gameType;
        this.serverInfo = serverInfo;

        // A new loading dialog on each call; the reply handlers close the dialog from the latest
        // call.
        loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        // password must be non-null; an empty password is sent as the text "null" rather than as
        // an empty value.
        requestRoomServer(enterRoom, isPublic, password.isEmpty() ? "null" : password);
    }
}
