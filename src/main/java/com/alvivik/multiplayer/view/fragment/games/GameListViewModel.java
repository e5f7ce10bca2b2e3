/*
 * Screen model for the game list. It exposes the outer list layout, the per-row binder and the
 * GameListModel as public fields for data binding; the model is created with the
 * no_mine_server_tips string id.
 */
package com.alvivik.multiplayer.view.fragment.games;

import android.content.Context;

import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.multiplayer.R;

public class GameListViewModel extends ViewModel {
    //View的数据绑定
    public GameListLayout listLayout = new GameListLayout();
    //Item的View的数据绑定
    public GameListItemViewHolderModel itemBinding = new GameListItemViewHolderModel();
    private Context context;
    //对于DataList编程 需要声明Model对象
    public GameListModel listModel;

    public GameListViewModel(Context context) {
        this.context = context;
        listModel = new GameListModel(context, R.string.no_mine_server_tips);
    }

}
