/*
 * Adds a context and one data item to ViewModel, both fixed by the constructor; getItem hands the
 * item back unchanged.
 */
package com.alvivik.common.base.viewmodel;

import android.content.Context;

/**
 * View model of one list row, built around the row's data item.
 */
public class ListItemViewModel<T> extends ViewModel {
    protected Context context;
    protected T item;

    public ListItemViewModel(Context context, T item) {
        this.context = context;
        this.item = item;
    }

    public T getItem() {
        return item;
    }
}
