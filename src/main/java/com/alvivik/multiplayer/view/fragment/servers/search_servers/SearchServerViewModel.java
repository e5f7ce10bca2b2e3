/*
 * Backs the search-by-id screen. The id text reaches parseServerId through serverIdCommand, the
 * search command calls onClickSearch to fetch one room by that id, and the join command calls
 * joinServer to enter it. A successful fetch stores the Room and fills the observable fields that
 * the layout binds to. joinServer then reads that stored room and hasPassword. Each search clears
 * serverName and the stored room before it sends the request.
 */
package com.alvivik.multiplayer.view.fragment.servers.search_servers;

import android.content.Context;
import android.databinding.ObservableField;

import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.common.base.web.OnResponseListener;
import com.alvivik.common.command.ReplyCommand;
import com.alvivik.common.utils.SupportGameManager;
import com.alvivik.common.utils.ToastUtils;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.entity.Room;
import com.alvivik.multiplayer.translate.entity.ServerInfo;
import com.alvivik.multiplayer.utils.RegionManager;
import com.alvivik.multiplayer.utils.RoomEnterer;
import com.alvivik.multiplayer.view.dialog.EnterServerInputPwdDialog;
import com.alvivik.multiplayer.view.dialog.LoadingDialog;
import com.alvivik.multiplayer.web.RoomWebApi;

public class SearchServerViewModel extends ViewModel {
    /**
     * Holds the last room returned by a search; it is null until a lookup succeeds and is reset to
     * null at the start of each search.
     */
    private Room room = null;
    public ObservableField<String> serverName = new ObservableField<>();
    public ObservableField<String> area = new ObservableField<>();
    public ObservableField<Boolean> hasPassword = new ObservableField<>();
    public ObservableField<String> players = new ObservableField<>();
    public ObservableField<String> gameName = new ObservableField<>();
    public ReplyCommand searchCommand = new ReplyCommand(SearchClickAction.create(this));
    public ReplyCommand joinCommand = new ReplyCommand(EnterServerAction.create(this));
    public ReplyCommand<String> serverIdCommand = new ReplyCommand<String>(ServerIdInputAction.create(this));
    private Context appContext;
    private long serverId;

    SearchServerViewModel(Context context) {
        this.appContext = context;
    }

    /**
     * Any text that does not parse as a long, such as null, empty or "12a", sets serverId to 0,
     * and onClickSearch then rejects 0 as below 100000.
     */
    final void parseServerId(String text) {
        try {
            serverId = Long.parseLong(text);
        } catch (Exception e) {
            serverId = 0;
        }
    }

    public void joinServer() {
        ServerInfo serverInfo = new ServerInfo();
        serverInfo.isSystemServer = false;
        serverInfo.serverName = serverName.get();

        serverInfo.serverId = room.roomId;
        serverInfo.gameName = "";
        // isSystemServer was set to false just above, so this branch runs on every call, and only
        // hasPassword decides between the dialog and a direct enter.
        if (!serverInfo.isSystemServer) {
            if (hasPassword.get().booleanValue()) {
                // A protected room hands the built server info to the password dialog and returns
                // without calling RoomEnterer.
                new EnterServerInputPwdDialog(appContext, room.gameId, serverInfo).show();
                return;
            }
        }

        RoomEnterer enterer = new RoomEnterer();
        // The game id and room id come from the stored search result, not from the display fields.
        enterer.enterRoom(appContext, room.gameId, serverInfo.isSystemServer, room.roomId, "", serverInfo);

    }

    public void onClickSearch() {
        serverName.set(null);
        room = null;
        // ids below 100000 are rejected without a request
        if (serverId < 100000) {
            ToastUtils.showToast(appContext, R.string.invalid_id);
            return;
        }

        // The loading dialog is dismissed in each callback, including the success path, before any
        // field update or toast.
        final LoadingDialog loadingDialog = new LoadingDialog(appContext);
        loadingDialog.show();
        RoomWebApi.getRoom(appContext, serverId, new OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                showRoom((Room) data);
            }

            @Override
            public void onError(int errorCode, String extraMessage) {
                loadingDialog.dismiss();
                ToastUtils.showToast(appContext, R.string.find_server_failed);
            }

            @Override
            public void onServerError(int errorCode) {
                loadingDialog.dismiss();
                ToastUtils.showToast(appContext, R.string.find_server_failed);
            }

            public void showRoom(Room room) {
                loadingDialog.dismiss();
                SearchServerViewModel.this.room = room;
                // The shown name is the room name with the private-server string appended to it.
                serverName.set(SearchServerViewModel.this.room.getRoomName() + appContext.getString(R.string.private_server));
                area.set(RegionManager.getInstance().getRegionName(SearchServerViewModel.this.room.area));
                hasPassword.set(SearchServerViewModel.this.room.hasPwd);
                // The player count is shown as current over maximum; for example, 3 and 8 give
                // "3/8".
                players.set(SearchServerViewModel.this.room.curPlayers + "/" + SearchServerViewModel.this.room.maxPlayers);
                gameName.set(SupportGameManager.getInstance().getGame(room.gameId).getName());
            }
        });
    }
}
