/*
 * Per-row binding hook for the data list: onBindView casts the bound view model and forwards it to
 * bindItem, which subclasses can override. The base version adds nothing to the binding.
 */
package com.alvivik.multiplayer.view.fragment.games;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.alvivik.common.widget.rv.datarv.DataViewHolderModel;

public class GameListItemViewHolderModel implements DataViewHolderModel{
    public void bindItem(Context context, ViewDataBinding itemBinding, GameListItemViewModel itemViewModel){
        // nothing extra to bind
    }
    @Override
    public void onBindView(Context context, ViewDataBinding itemBinding, Object viewModel) {
        // Any view model that is not a GameListItemViewModel fails this cast.
        bindItem(context, itemBinding, (GameListItemViewModel)viewModel);
    }
}
