/*
 * Turns one Room into the display values for a row of the my-servers list, computing them once in
 * the constructor. It also exposes commands to join the room or to open the private-server
 * creation dialog.
 */
package com.alvivik.multiplayer.view.fragment.servers.my_servers;

import android.content.Context;
import android.databinding.ObservableField;

import com.alvivik.common.base.viewmodel.ListItemViewModel;
import com.alvivik.common.command.ReplyCommand;
import com.alvivik.common.utils.SupportGameManager;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.entity.Room;
import com.alvivik.multiplayer.translate.entity.ServerInfo;
import com.alvivik.multiplayer.utils.RegionManager;
import com.alvivik.multiplayer.utils.RoomEnterer;
import com.alvivik.multiplayer.view.dialog.CreatePrivateServerDialog;

/**
 * Description: 服务列表项
 */
public class MyServerListItemViewModel extends ListItemViewModel<Room> {
    public ObservableField<Boolean> hasPassword = new ObservableField<>();
    public ReplyCommand joinCommand = new ReplyCommand<>(JoinServerAction.create(this));
    public ReplyCommand createDialogCommand = new ReplyCommand<>(ShowCreateDialogAction.create(this));

    public String playersText;
    public String areaName;
    public long roomId;
    public String roomTitle;
    public int gameId;
    public String gameName;

    public MyServerListItemViewModel(Context context, Room room) {
        super(context, room);
        // Example: curPlayers 3 and maxPlayers 8 give "3/8".
        playersText = new StringBuilder().append(room.curPlayers).append("/").append(room.maxPlayers).toString();
        areaName = RegionManager.getInstance().getRegionName(room.area);
        roomId = room.getRoomId();
        // Appends the localized private_server string directly to the room name, with no
        // separator.
        roomTitle = new StringBuilder().append(room.roomName).append(context.getString(R.string.private_server)).toString();
        gameId = room.gameId;
        // Looks up the game name by the room's game id once, when the row model is built.
        gameName = SupportGameManager.getInstance().getGame(gameId).getName();
        hasPassword.set(room.hasPwd);
    }

    public void joinServer() {
        ServerInfo info = new ServerInfo();
        // Describes the room as a non-system server, using the suffixed title and the same room id
        // that is passed to enterRoom.
        info.isSystemServer = false;
        info.serverName = roomTitle;
        info.serverId = roomId;
        info.gameName = "";
        new RoomEnterer().enterRoom(context, gameId, false, roomId, "", info);
    }

    public void showCreateDialog(){
        new CreatePrivateServerDialog(context).show();
    }
}
