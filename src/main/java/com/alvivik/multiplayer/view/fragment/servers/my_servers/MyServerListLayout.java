/*
 * Supplies the row layout for the my-servers list. bind inflates serverlist_list_view through
 * DataBindingUtil, passes the parent and attach flag through unchanged, and returns the binding.
 */
package com.alvivik.multiplayer.view.fragment.servers.my_servers;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alvivik.common.widget.rv.IListLayout;
import com.alvivik.multiplayer.R;

public class MyServerListLayout implements IListLayout {

    @Override
    public ViewDataBinding bind(Context context, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.serverlist_list_view, parent, attachToParent);
    }
}
