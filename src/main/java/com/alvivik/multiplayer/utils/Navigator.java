/*
 * Static entry points that start screens and dialogs. Most build an Intent, add extras and start
 * it. startPrepareGame also takes a snapshot of the current AccountCenter as a ClientInfo and
 * sends it with the server info as Gson JSON strings. showBuyDialog routes its buy button to a
 * Messenger message. Receivers must read the same extra keys used here.
 */
package com.alvivik.multiplayer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.example.googlepay.GooglePayActivity;
import com.google.gson.Gson;
import com.alvivik.common.messenger.Messenger;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.entity.AccountCenter;
import com.alvivik.multiplayer.translate.entity.ClientInfo;
import com.alvivik.multiplayer.translate.entity.ServerInfo;
import com.alvivik.multiplayer.view.activity.account.AccountActivity;
import com.alvivik.multiplayer.view.activity.chat.ChatActivity;
import com.alvivik.multiplayer.view.activity.main.MainActivity;
import com.alvivik.multiplayer.view.activity.startgame.PrepareGameActivity;
import com.alvivik.multiplayer.view.dialog.RepeatLoginDialog;
import com.alvivik.multiplayer.view.dialog.TwoButtonDialog;

public class Navigator {

    public static void startAccountActivity(Activity activity) {
        Intent intent = new Intent(activity, AccountActivity.class);
        activity.startActivity(intent);
        // Finishes the caller so Back does not return to it once the account screen is open.
        activity.finish();
    }

    public static void showRepeatLoginDialog(Context context) {
        Intent intent = new Intent(context, RepeatLoginDialog.class);
        // NEW_TASK lets this start from a non-Activity context such as a service or the
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    public static void showBuyDialogRes(Context context, int msg) {
        // msg is a string resource id, resolved to text here before the dialog is built.
        showBuyDialog(context, context.getString(msg));
    }

    public static void startPrepareGame(Context context, ServerInfo serverInfo, String ip, short port, int gameType, long roomId) {

        ClientInfo clientInfo = new ClientInfo();

        clientInfo.ip = ip;
        clientInfo.port = port;
        clientInfo.enterRoom = roomId;
        clientInfo.enterGame = gameType;
        // Each field is read from AccountCenter at call time; later account changes do not reach
        // the game screen, since only JSON text is passed.
        clientInfo.uid = AccountCenter.newInstance().userId.get();
        clientInfo.userName = AccountCenter.newInstance().nickName.get();
        clientInfo.userToken = AccountCenter.newInstance().token.get();
        clientInfo.userIcon = AccountCenter.newInstance().picUrl.get();

        clientInfo.isPrivil = AccountCenter.newInstance().isPrivilUser();

        // Both objects travel as JSON text under "clientInfo" and "serverInfo"; the receiver must
        // parse them back into matching types.
        String clientInfoStr = new Gson().toJson(clientInfo);
        String serverInfoStr = new Gson().toJson(serverInfo);
        Intent intent = new Intent(context, PrepareGameActivity.class);
        intent.putExtra("clientInfo", clientInfoStr);
        intent.putExtra("serverInfo", serverInfoStr);
        context.startActivity(intent);
    }

    public static void showBuyDialog(Context context, String msg) {
        TwoButtonDialog buyDialog = new TwoButtonDialog(context);
        buyDialog.setDetailsText(msg);
        buyDialog.setSureText(R.string.buy);
        // The sure button only posts "token.shop.show" with no payload; any subscriber to that
        // message handles showing the shop.
        buyDialog.setSureListener(new TwoButtonDialog.OnTwoButtonDialogListener() {
            @Override
            public void onClick() {
                //弹出shop列表
                Messenger.getDefault().sendNoMsg("token.shop.show");
            }
        });
        buyDialog.show();
    }

    public static void startGooglePay(Context context, String goodId, String title, String desc) {
        Intent intent = new Intent(context, GooglePayActivity.class);
        intent.putExtra("google.pay.good.id", goodId);
        // The title is sent under "google.pay.token" and the description under
        // "google.pay.extras", not under keys named after them.
        intent.putExtra("google.pay.token", title);
        intent.putExtra("google.pay.extras", desc);
        context.startActivity(intent);
    }

    /**
     * 进入主界面
     *
     * @param context 上下文
     */
    public static void startMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP clears the activities above an existing MainActivity in the task instead of
        // stacking a second copy on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 进入聊天界面
     *
     * @param context 上下文
     */
    public static void startChatActivity(Context context) {
        Intent intent = new Intent(context, ChatActivity.class);
        context.startActivity(intent);
    }
}
