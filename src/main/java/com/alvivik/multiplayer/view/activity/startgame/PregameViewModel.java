/*
 * Backs the pre-game room screen. It parses the client and server info JSON passed to the
 * activity, starts a relay session through the Translate singleton and handles its events, which
 * update the status, user count and ping fields bound to the layout. A successful login saves the
 * runtime id and starts the VPN service, after the user's consent if needed. Only the
 * "com.vpn.status.start" message sets connected, which the start button checks before launching
 * the game. The start button then needs the game installed, offering the store page if not, and
 * overlay permission before the floating window starts.
 */
package com.alvivik.multiplayer.view.activity.startgame;

import android.content.Intent;
import android.databinding.ObservableField;
import android.net.Uri;
import android.net.VpnService;
import android.provider.Settings;
import android.view.View;

import com.google.gson.Gson;
import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.common.command.ReplyCommand;
import com.alvivik.common.messenger.Messenger;
import com.alvivik.common.utils.SupportGameManager;
import com.alvivik.common.utils.ToastUtils;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.floatwindow.OverlayPermission;
import com.alvivik.multiplayer.translate.ShellEventType;
import com.alvivik.multiplayer.translate.Translate;
import com.alvivik.multiplayer.translate.VpnServiceHelper;
import com.alvivik.multiplayer.translate.entity.ClientInfo;
import com.alvivik.multiplayer.translate.entity.ServerInfo;
import com.alvivik.multiplayer.utils.Navigator;

import rx.functions.Action0;

public class PregameViewModel extends ViewModel implements Translate.IShellEventHandle {
  ClientInfo clientInfo;
  ServerInfo serverInfo;
  public String serverName;
  public String gameName;
  public String roomId;
  public boolean connected = false;
  public ObservableField<String> userCount = new ObservableField<>();
  public ObservableField<String> pingText = new ObservableField<>();
  /**
   * openStore appends the game's package name to this prefix to form the full store URL.
   */
  public final String storeUrl = "https://play.google.com/store/apps/details?id=";
  /**
   * Set on login success and passed to the VPN service; it stays 0 until then.
   */
  private int runtimeId = 0;
  /**
   * 1 while connecting, 2 once logged in, 0 after a failed login or a disconnect; each value is
   * set together with its matching statusText.
   */
  public ObservableField<Integer> status = new ObservableField<>();
  public ObservableField<String> statusText = new ObservableField<>();
  PrepareGameActivity activity;
  /**
   * Each command wraps an action that calls back into this model; settingsCommand runs openChat.
   */
  public ReplyCommand quitCommand = new ReplyCommand(QuitGameAction.create(this));
  public ReplyCommand startGameCommand = new ReplyCommand(StartGameAction.create(this));
  public ReplyCommand reconnectCommand = new ReplyCommand(ReconnectAction.create(this));
  public ReplyCommand settingsCommand = new ReplyCommand(OpenChatAction.create(this));

  public PregameViewModel(
      PrepareGameActivity activity, String clientInfoJson, String serverInfoJson) {
    this.activity = activity;
    // Gson returns null for a null JSON string, and the field reads below would then throw, so
    // both extras must be present.
    this.clientInfo = new Gson().fromJson(clientInfoJson, ClientInfo.class);
    this.serverInfo = new Gson().fromJson(serverInfoJson, ServerInfo.class);
    this.serverName = serverInfo.serverName;
    this.gameName = serverInfo.gameName;
    this.roomId = clientInfo.enterRoom + "";
    userCount.set("0");
    pingText.set("0");

    startTranslate();
    // connected becomes true only through this message, which calls onVpnStarted.
    Messenger.getDefault()
        .register(
            this,
            "com.vpn.status.start",
            new Action0() {
              @Override
              public void call() {
                onVpnStarted();
              }
            });
  }

  public void openChat() {
    Navigator.startChatActivity(activity);
  }

  public void quitGame() {
    stopTranslate();
    activity.finish();
  }

  /**
   * Also used by the double-back exit in the activity: it sends the VPN stop message first, then
   * quits the Translate session.
   */
  public void stopTranslate() {
    Messenger.getDefault().sendNoMsg("com.vpn.stop");
    Translate.Instance().quit();
  }

  public void reconnect() {
    // startTranslate resets the count and status, then starts a new session with the same client
    // info.
    startTranslate();
  }

  final boolean openStore(final View view) {
    String url = storeUrl;
    url += SupportGameManager.getInstance().getGamePackageName(clientInfo.enterGame);
    Intent openStore = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    activity.startActivity(openStore);

    return true;
  }

  public void onStartClick() {
    // The checks run in order. Without a connection only the reconnect tip shows. When
    // startSelectGame returns false, the download dialog shows. When it returns true, the overlay
    // permission decides between starting the floating window and opening the permission settings.
    if (!connected) {
      new cn.jake.share.frdialog.dialog.MDBuilder(activity)
          .setTitle("Tip")
          .setMessage(activity.getString(R.string.tips_reconnect))
          .setNegativeContentAndListener(activity.getString(R.string.btn_sure), AllowDismissListener.getInstance())
          .create()
          .show();
    } else if (!SupportGameManager.getInstance().startSelectGame(activity, clientInfo.enterGame)) {
      new cn.jake.share.frdialog.dialog.MDBuilder(activity)
          .setTitle("Tips")
          .setMessage(activity.getResources().getString(R.string.no_game_find, gameName))
          .setPositiveContentAndListener(activity.getResources().getString(R.string.go_to_download), OpenStoreListener.create(this))
          .setNegativeContentAndListener(activity.getResources().getString(R.string.cancel), AllowClickListener.getInstance())
          .create()
          .show();
    } else if (OverlayPermission.hasOverlayPermission(activity)) {
      activity.startFloatWindowIfNeeded();
    } else {
      // Request code 272 comes back to PrepareGameActivity.onActivityResult, which retries the
      // floating window after a delay.
      activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
          Uri.parse("package:" + activity.getPackageName())), 272);
    }
  }

  /**
   * Both static helpers only return true; the shared listener singletons forward dialog button
   * clicks to them.
   */
  static boolean allowDismiss(final View view) {
    return true;
  }

  static boolean allowClick(final View view) {
    return true;
  }

  public boolean isPrivileged() {
    return clientInfo.isPrivil;
  }

  public boolean isSystemServer() {
    return serverInfo.isSystemServer;
  }

  public void startTranslate() {
    // a new relay session announces every member again
    userCount.set("0");
    status.set(1);
    statusText.set(activity.getString(R.string.server_status_connecting));
    String logFile = activity.getExternalFilesDir("log.txt").getAbsolutePath();
    // This model is passed to init as the event handler, so the session's events arrive in
    // onEvent.
    Translate.Instance().init(activity, serverName, logFile, this);
    Translate.Instance().Start(clientInfo);
  }

  @Override
  public boolean onEvent(int eventType, Object data) {
    if (eventType == ShellEventType.emLoginSuccesfull) {
      // Login events carry a Long that is narrowed to int; for example, 70000 stays 70000, and a
      // value past Integer.MAX_VALUE wraps around.
      onLoginSucceeded((int) (long) ((Long) data));
    } else if (eventType == ShellEventType.emLoginFailed) {
      onLoginFailed((int) (long) ((Long) data));
    } else if (eventType == ShellEventType.emDisconnect) {
      onDisconnect();
    } else if (eventType == ShellEventType.emUserIn) {
      // The count is kept as text, so each event parses it, adjusts it and writes it back; for
      // example, "3" becomes "4" on a user in and "2" on a user out.
      userCount.set(
          "" + (Integer.parseInt(userCount.get()) + 1));
    } else if (eventType == ShellEventType.emUserOut) {
      userCount.set("" + (Integer.parseInt(userCount.get()) - 1));
    } else if (eventType == ShellEventType.emSendPing) {
      pingText.set("" + (int) (long) ((Long) data));
    }

    // Every event, matched or not, is reported as handled.
    return true;
  }

  public void onLoginFailed(int reason) {
    status.set(0);
    // With connected cleared, the start button shows the reconnect tip instead of launching the
    // game.
    connected = false;
    statusText.set(activity.getString(R.string.server_status_disconnect));
  }

  public void onLoginSucceeded(int runtimeId) {
    status.set(2);
    statusText.set(activity.getString(R.string.server_status_running));
    // Stored before startVpnService, which puts it into the service intent.
    this.runtimeId = runtimeId;
    startVpnService();
  }

  public void onDisconnect() {
    connected = false;
    status.set(0);
    statusText.set(activity.getString(R.string.server_status_disconnect));

    ToastUtils.showLongToast(activity, R.string.tips_disconnect);
  }

  public void onVpnStarted() {
    connected = true;
  }

  public void startVpnService() {
    // The user's consent comes first: onActivityResult(15) calls here again once it is given.
    Intent consent = VpnService.prepare(activity);
    if (consent != null) {
      activity.startActivityForResult(consent, 15);
      return;
    }
    Intent intent = new Intent(activity, VpnServiceHelper.class);
    intent.putExtra("runtimeId", runtimeId);
    // The service receives the runtime id and the game id as extras.
    intent.putExtra("gameId", clientInfo.enterGame);
    activity.startService(intent);
  }
}
