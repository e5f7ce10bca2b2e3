/*
 * Feeds the game list widget. onLoad fetches player counts for the current user up to the highest
 * known game id and merges them into SupportGameManager. It then hands the manager's full game
 * list to the widget's listener. getItemViewModel wraps each GameItem in a GameListItemViewModel
 * bound to the item layout. The rows always come from SupportGameManager; the web call only
 * updates their counts.
 */
package com.alvivik.multiplayer.view.fragment.games;

import android.content.Context;

import com.alvivik.common.BR;
import com.alvivik.common.base.viewmodel.ListItemViewModel;
import com.alvivik.common.base.web.OnResponseListener;
import com.alvivik.common.entity.GameItem;
import com.alvivik.common.entity.GamePlayers;
import com.alvivik.common.utils.SupportGameManager;
import com.alvivik.common.widget.rv.datarv.DataListModel;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.entity.AccountCenter;
import com.alvivik.multiplayer.web.RoomWebApi;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class GameListModel extends DataListModel {
    public GameListModel(Context context, int resId) {
        super(context, resId);
    }

    @Override
    public ListItemViewModel getItemViewModel(Object data) {
        // Data items must be GameItem; anything else fails the cast.
        return createItemViewModel((GameItem) data);
    }

    public ListItemViewModel<GameItem> createItemViewModel(GameItem data) {
        return new GameListItemViewModel(context, data);
    }

    @Override
    public int getViewTypeCount() {
        // There is a single view type, so ad rows and game rows share the same item layout.
        return 1;
    }

    @Override
    public void onBind(ItemBinding itemBinding, int position, ListItemViewModel viewModel) {
        // bind the item view model to the item layout
        itemBinding.set(BR.GameListItemViewModel, R.layout.item_game_item);
    }

    @Override
    public void onLoad(final OnResponseListener listener) {
        long userId = AccountCenter.newInstance().userId.get();

        final int maxGameId = SupportGameManager.getInstance().getMaxGameId();

        RoomWebApi.getGamePlayers(context, userId, maxGameId, new OnResponseListener<List<GamePlayers>>() {
            public void onPlayersLoaded(List<GamePlayers> gameList) {
                SupportGameManager.getInstance().updateGamePlayers(gameList);
                listener.onSuccess(SupportGameManager.getInstance().getGameList());
            }

            // On an API error or a server error the listener still gets onSuccess with the
            // manager's current list. The screen therefore shows the games, with counts not
            // refreshed by this call, instead of an error.
            @Override
            public void onError(int errorCode, String message) {
                listener.onSuccess(SupportGameManager.getInstance().getGameList());
            }

            @Override
            public void onServerError(int errorCode) {
                listener.onSuccess(SupportGameManager.getInstance().getGameList());
            }

            @Override
            public void onSuccess(List<GamePlayers> data) {
                // Success delegates to onPlayersLoaded, which merges the counts first so the list
                // handed on carries them.
                onPlayersLoaded(data);
            }
        });
    }
}
