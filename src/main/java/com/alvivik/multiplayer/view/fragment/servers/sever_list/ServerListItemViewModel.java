/*
 * Wraps one Room for a server list row, either as an ad slot or as a joinable server, and joins
 * that server when the row's join command fires. The constructor copies display text and ids out
 * of the Room once. joinServer then builds a ServerInfo from those copies and diverts to a
 * password dialog for protected non-system rooms.
 */
package com.alvivik.multiplayer.view.fragment.servers.sever_list;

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
import com.alvivik.multiplayer.view.dialog.EnterServerInputPwdDialog;

public class ServerListItemViewModel extends ListItemViewModel<Room> {
    public ReplyCommand joinCommand = new ReplyCommand(ServerItemClickAction.create(this));
    public String name;
    public String area;
    public String playerCount;
    public long roomId;
    public int gameId;
    public boolean system;
    public ObservableField<Boolean> adVisible = new ObservableField<>();
    public ObservableField<String> adId = new ObservableField<>();

    public ServerListItemViewModel(Context context, Room room) {
        super(context, room);
        // Ad rows set only the ad fields; name, area, playerCount and the ids keep their defaults,
        // so roomId stays 0, for example.
        if(room.isAD){
            adVisible.set(room.isAD);
            adId.set(room.adUid);
        }else{
            playerCount = room.curPlayers + "/" + room.maxPlayers;
            // System rooms get a localized prefix. Other rooms become the room name plus "'s
            // Server", so a room named Alpha gives "Alpha's Server".
            if (room.isSystem) {
                name = context.getString(R.string.system_server) + " " +  room.getRoomName();
            } else {
                name = room.getRoomName() + "'s " + "Server";
            }
            area = RegionManager.getInstance().getRegionName(room.area);
            roomId = room.getRoomId();
            gameId = room.gameId;
            system = room.isSystem;
        }

    }

    public void joinServer() {
        ServerInfo serverInfo = new ServerInfo();
        // The game name comes from the currently selected game, not from this room's gameId.
        serverInfo.gameName = SupportGameManager.getInstance().getCurretGame().getName();
        serverInfo.serverId = roomId;
        serverInfo.serverName = name;
        serverInfo.isSystemServer = system;
        if (!serverInfo.isSystemServer) {
            // The password flag is read live from the wrapped Room, while the other values come
            // from the copies made in the constructor.
            if ((getItem()).hasPwd) {
                new EnterServerInputPwdDialog(context, gameId, serverInfo).show();
                return;
            }
        }
        RoomEnterer enterer = new RoomEnterer();
        enterer.enterRoom(context, gameId, serverInfo.isSystemServer, roomId, "", serverInfo);
    }
}
