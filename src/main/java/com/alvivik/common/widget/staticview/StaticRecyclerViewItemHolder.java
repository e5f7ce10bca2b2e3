/*
 * ViewHolder that binds its item view with data binding on construction, then offers lookup of
 * child views by id and a chained setter for binding variables.
 */
package com.alvivik.common.widget.staticview;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * @Title: StaticRecyclerViewItemHolder
 * Description: 静态recyclerViewItem类
 */

public class StaticRecyclerViewItemHolder extends RecyclerView.ViewHolder {

    private ViewDataBinding mBinding;

    public StaticRecyclerViewItemHolder(View itemView) {
        super(itemView);
        mBinding = DataBindingUtil.bind(itemView);
    }

    public View getView(int id) {
        return mBinding.getRoot().findViewById(id);
    }

    public StaticRecyclerViewItemHolder setBinding(int variableId, Object listener) {
        mBinding.setVariable(variableId, listener);
        // Runs the bindings at once so the new value reaches the views before the item is drawn.
        mBinding.executePendingBindings();
        return this;
    }
}
