/*
 * Row model for one game. The constructor fills observable fields either with the ad id or with
 * the game's name, player count and icon URI. A click runs selectGame, which changes the selected
 * game and restarts the IM connection when the game changed. It then broadcasts messages to show
 * the server list and refresh all system rooms.
 */
package com.alvivik.multiplayer.view.fragment.games;

import android.content.Context;
import android.databinding.ObservableField;

import com.alvivik.common.base.viewmodel.ListItemViewModel;
import com.alvivik.common.command.ReplyCommand;
import com.alvivik.common.entity.GameItem;
import com.alvivik.common.messenger.Messenger;
import com.alvivik.common.utils.CommonHelper;
import com.alvivik.common.utils.SupportGameManager;
import com.alvivik.common.widget.rv.msg.RefreshMsg;
import com.alvivik.multiplayer.im.IMMain;

public class GameListItemViewModel extends ListItemViewModel<GameItem> {
    public ObservableField<String> name = new ObservableField<>();
    public ObservableField<String> players = new ObservableField<>();
    public ObservableField<String> iconUri = new ObservableField<>();
    public ObservableField<Boolean> isAd = new ObservableField<>();
    public ObservableField<String> adUid = new ObservableField<>();

    /**
     * Built in a field initializer with this, so the action is tied to this row model from
     * construction.
     */
    public ReplyCommand clickCommand = new ReplyCommand<>(GameListItemSelectAction.create(this));

    public GameListItemViewModel(Context context, GameItem item) {
        super(context, item);

        // Ad rows leave name, players and iconUri unset (null); only game rows fill them, and game
        // rows set adUid to an empty string.
        if (item.isAd()) {
            isAd.set(true);
            adUid.set(item.getAdUid());
        } else {
            isAd.set(false);
            adUid.set("");
            name.set(item.getName());
            // Concatenating with an empty string turns the player count into text, for example 42
            // becomes "42".
            players.set(item.getPlayers() + "");
            iconUri.set(CommonHelper.resourceIdToUri(context, item.getIconResId()).toString());
        }
    }

    final void selectGame() {
        // Computed before setSelectGame, because afterwards the current game would already be the
        // clicked one and no change could be seen. A null current game also counts as a change.
        boolean needChangeServer = SupportGameManager.getInstance().getCurretGame() == null ||
                SupportGameManager.getInstance().getCurretGame().getGameId() != item.getGameId();
        SupportGameManager.getInstance().setSelectGame(item.getGameId());
        if (needChangeServer) {
            // Read after the selection call, so this is the game that was just chosen; IMMain is
            // stopped before init is called with the new address.
            GameItem gameItem = SupportGameManager.getInstance().getCurretGame();
            IMMain.stop();
            String imAddress = gameItem.getImAddress();
            short imPort = gameItem.getImPort();

            //如果没有拿到IP或端口号 使用默认的
            String ip = (imAddress == null || imAddress.isEmpty()) ? "203.0.113.1" : imAddress;
            // A zero port falls back to the fixed default, for example imPort 0 gives 13001, which
            // fits within the short range.
            short port = imPort == 0 ? Short.parseShort("13001") : imPort;
            IMMain.Instance().init(ip, port);
        }
        // Both messages are sent whether or not the server changed.
        Messenger.getDefault().sendNoMsg("token.serverlist.show");
        Messenger.getDefault().send(RefreshMsg.create(), "token.refresh.system.room.all");
    }
}
