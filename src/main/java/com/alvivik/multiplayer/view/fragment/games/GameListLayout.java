/*
 * Inflates the game list's outer layout through data binding for the shared list widget, which
 * calls bind with its parent and attach flag.
 */
package com.alvivik.multiplayer.view.fragment.games;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alvivik.common.widget.rv.IListLayout;
import com.alvivik.multiplayer.R;

public class GameListLayout implements IListLayout {
    @Override
    public ViewDataBinding bind(Context context, ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot is passed through unchanged, so the caller decides whether the inflated
        // view joins viewGroup now.
        return DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.gamelist_list_view, viewGroup, attachToRoot);
    }
}
