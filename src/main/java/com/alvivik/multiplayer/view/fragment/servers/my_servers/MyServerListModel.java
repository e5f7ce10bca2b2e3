/*
 * Feeds the my-servers list. onLoad fetches the data, getItemViewModel wraps each Room in a
 * MyServerListItemViewModel, and onBind binds the rows. There is a single view type, so every row
 * binds to item_my_room_view whatever its position or item.
 */
package com.alvivik.multiplayer.view.fragment.servers.my_servers;

import android.content.Context;

import com.alvivik.common.BR;
import com.alvivik.common.base.viewmodel.ListItemViewModel;
import com.alvivik.common.base.web.OnResponseListener;
import com.alvivik.common.widget.rv.datarv.DataListModel;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.entity.AccountCenter;
import com.alvivik.multiplayer.entity.Room;
import com.alvivik.multiplayer.web.RoomWebApi;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Description: 我的服务器列表Model
 */
public class MyServerListModel extends DataListModel {
    public MyServerListModel(Context context, int emptyMsgId) {
        // emptyMsgId goes to DataListModel; MyServerListViewModel passes no_mine_server_tips as
        // this value.
        super(context, emptyMsgId);
    }

    public ListItemViewModel<Room> createItemViewModel(Room item) {
        return new MyServerListItemViewModel(context, item);
    }

    @Override
    public ListItemViewModel getItemViewModel(Object item) {
        return createItemViewModel((Room) item);
    }

    @Override
    public String getRefreshToken() {
        return "token.refresh.category.type";
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public void onBind(ItemBinding itemBinding, int position, ListItemViewModel item) {
        itemBinding.set(BR.MyServerListItemViewModel, R.layout.item_my_room_view);
    }

    @Override
    public void onLoad(final OnResponseListener listener) {
        // Users without privileges get a success with a null result, and no request is made.
        if (!AccountCenter.newInstance().isPrivilUser()) {
            listener.onSuccess(null);
        } else {
            // The callback expects a single Room as the result and wraps it in a one-element list,
            // so the list shows at most one server.
            RoomWebApi.getUserRooms(context, AccountCenter.newInstance().userId.get(), new OnResponseListener() {
                public void onRoomLoaded(Room room) {
                    List<Room> rooms=new ArrayList<Room>();
                    rooms.add(room);
                    listener.onSuccess(rooms);
                }

                @Override
                public void onError(int code, String msg) {
                    // Errors and server errors go to the caller's listener unchanged.
                    listener.onError(code, msg);
                }

                @Override
                public void onServerError(int code) {
                    listener.onServerError(code);
                }

                @Override
                public void onSuccess(Object result) {
                    // Any non-null result that is not a Room makes this cast throw.
                    onRoomLoaded((Room) result);
                }
            });
        }
    }
}
