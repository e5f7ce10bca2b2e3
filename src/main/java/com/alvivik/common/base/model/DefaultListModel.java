/*
 * Pairs a context with the one row layout id that getLayoutId returns. A subclass implements
 * getItemViewModel to wrap each data item in the view model for its row.
 */
package com.alvivik.common.base.model;

import android.content.Context;

import com.alvivik.common.base.viewmodel.ListItemViewModel;

/**
 * Source of a list whose rows all use the item layout layoutId; each item becomes a row through
 * getItemViewModel.
 */
public abstract class DefaultListModel<T> implements IModel {
    protected Context context;
    protected int layoutId;

    public DefaultListModel(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public abstract ListItemViewModel<T> getItemViewModel(T item);

    public int getLayoutId() {
        return layoutId;
    }
}
