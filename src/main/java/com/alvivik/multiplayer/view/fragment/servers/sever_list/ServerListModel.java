/*
 * Feeds the server list. onLoad fetches the rooms for the currently selected game and relays the
 * result to the list's listener. getItemViewModel wraps each Room in a ServerListItemViewModel,
 * and onBind maps every item to the same variable and row layout. updatePlayers edits one loaded
 * room in place and announces the change on the update token, so the list can refresh that single
 * row.
 */
package com.alvivik.multiplayer.view.fragment.servers.sever_list;

import android.content.Context;

import com.alvivik.common.BR;
import com.alvivik.common.base.viewmodel.ListItemViewModel;
import com.alvivik.common.base.web.OnResponseListener;
import com.alvivik.common.messenger.Messenger;
import com.alvivik.common.utils.SupportGameManager;
import com.alvivik.common.widget.rv.datarv.DataListModel;
import com.alvivik.common.widget.rv.msg.UpdateMsg;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.entity.Room;
import com.alvivik.multiplayer.web.RoomWebApi;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class ServerListModel extends DataListModel {
    private int serverType = 0;

    public ServerListModel(Context context, int noDataId, int type) {
        super(context, noDataId);
        this.serverType = type;
    }

    @Override
    public ListItemViewModel getItemViewModel(Object o) {
        return createItemViewModel((Room) o);
    }

    @Override
    public void onBind(ItemBinding binding, int pos, ListItemViewModel itemViewModel) {
        binding.set(BR.ServerListItemViewModel, R.layout.item_recommend_room_view);
    }

    @Override
    public String getRefreshToken() {
        return "token.refresh.system.room.all";
    }

    @Override
    public String getUpdateToken() {
        // updatePlayers sends on this token, so any listener for single-row updates must use the
        // same string.
        return "token.refresh.system.room.one.item";
    }

    @Override
    public void onLoad(final OnResponseListener listener) {
        if (SupportGameManager.getInstance().getCurretGame() != null) {
            RoomWebApi.pullRooms(context, SupportGameManager.getInstance().getCurretGame().getGameId(), new OnResponseListener<List<Room>>() {
                @Override
                public void onSuccess(List<Room> data) {
                    listener.onSuccess(data);
                }

                @Override
                public void onError(int errorCode, String extraMessage) {
                    listener.onError(errorCode, extraMessage);
                }

                @Override
                public void onServerError(int errorCode) {
                    listener.onServerError(errorCode);
                }
            });
        } else {
            // With no current game, the load fails as a server error with code 404, and no request
            // is made.
            listener.onServerError(404);
        }
    }

    @Override
    public int getViewTypeCount() {
        // A single view type matches onBind, which uses one layout for all items.
        return 1;
    }

    public ListItemViewModel<Room> createItemViewModel(Room room) {
        return new ServerListItemViewModel(context, room);
    }

    void updatePlayers(long roomId, int players) {
        // i tracks each room's position so the update message carries the row index; a match at
        // the third room sends index 2. Only the first room with a matching id is changed, and an
        // unknown id sends nothing.
        int i = 0;
        for (Room room : this.<Room>getData()) {
            if (room.getRoomId() == roomId) {
                room.setCurPlayers(players);
                UpdateMsg msg = UpdateMsg.create(room, i);
                Messenger.getDefault().send(msg, getUpdateToken());
                break;
            }
            i++;
        }
    }
}
