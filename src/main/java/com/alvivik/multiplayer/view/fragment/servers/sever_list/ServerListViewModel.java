/*
 * Owns a ServerListModel for one list type and keeps its player counts current from push messages.
 * The constructor registers a listener for room-player pushes and forwards each push to
 * updatePlayers. onDestroy unregisters the listener by the same message key.
 */
package com.alvivik.multiplayer.view.fragment.servers.sever_list;

import android.content.Context;

import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.common.messenger.Messenger;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.im.cservice.packet.s2c.pushmsg.UpdateRoomPlayers;

public class ServerListViewModel extends ViewModel {

    /**
     * These values are passed as the type argument to ServerListModel: 0 stands for system servers
     * and 1 for custom ones.
     */
    public static int TYPE_SYSTEM = 0;
    public static int TYPE_CUSTOM = 1;
    public ServerListLayout layout = new ServerListLayout();
    public ServerListModel listModel;
    private Context appContext;

    public ServerListViewModel(Context context, int type) {
        this.appContext = context;
        this.listModel = new ServerListModel(context, R.string.category_no_data, type);
        registerPushListener();
    }

    final void onRoomPlayersUpdate(UpdateRoomPlayers update) {
        listModel.updatePlayers(update.roomId, update.curPlayers);
    }

    public void registerPushListener() {
        Messenger.getDefault().register(this, "MESSAGE_IM_PUSH_UPDATE_ROOMPLAYERS", UpdateRoomPlayers.class, RoomPlayersUpdateAction.create(this));
    }

    public void unregisterPushListener() {
        Messenger.getDefault().unregister("MESSAGE_IM_PUSH_UPDATE_ROOMPLAYERS");
    }

    @Override
    public void onDestroy() {
        unregisterPushListener();
    }
}
