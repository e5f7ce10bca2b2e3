/*
 * Supplies the row layout for the server list. bind inflates serverlist_list_view through data
 * binding into the given container and attaches it only when isAttachToParent is true.
 */
package com.alvivik.multiplayer.view.fragment.servers.sever_list;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alvivik.common.widget.rv.IListLayout;
import com.alvivik.multiplayer.R;

public class ServerListLayout implements IListLayout {

    @Override
    public ViewDataBinding bind(Context context, ViewGroup container, boolean isAttachToParent) {
        return DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.serverlist_list_view, container, isAttachToParent);
    }
}
