/*
 * Holds what the my-servers layout binds to: a MyServerListModel created with no_mine_server_tips
 * as its empty message id, and the row layout provider.
 */
package com.alvivik.multiplayer.view.fragment.servers.my_servers;

import android.content.Context;

import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.multiplayer.R;

/**
 * Description: 我的服务器列表ViewModel
 */
public class MyServerListViewModel extends ViewModel{

    public MyServerListModel listModel;
    public MyServerListLayout itemLayout = new MyServerListLayout();

    private Context appContext;

    public MyServerListViewModel(Context context){
        this.appContext=context;
        listModel=new MyServerListModel(context,R.string.no_mine_server_tips);
    }
}
