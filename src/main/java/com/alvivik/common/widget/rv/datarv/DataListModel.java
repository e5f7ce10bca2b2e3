/*
 * Abstract source of a DataRecyclerView's rows, driven by DataListViewModel: a subclass loads raw
 * data in onLoad, turns each element into a row view model and chooses each row's layout in
 * onBind. The view model reads emptyTextRes once for the empty text and writes every successful
 * load into data. Returning non-null tokens subscribes the view model to refresh and update
 * messages.
 */
package com.alvivik.common.widget.rv.datarv;

import android.content.Context;

import com.alvivik.common.base.viewmodel.ListItemViewModel;
import com.alvivik.common.base.web.OnResponseListener;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Source of a DataRecyclerView's rows. onLoad answers the listener with a List (or null for no
 * rows); each element becomes a row through getItemViewModel, and onBind picks its layout.
 */
public abstract class DataListModel {
    protected Context context;
    /**
     * A string resource id that DataListViewModel passes to getString in its constructor, so it
     * must be a valid id.
     */
    int emptyTextRes;
    /**
     * A raw list that DataListViewModel replaces on each successful load and leaves alone on
     * errors.
     */
    List data = new ArrayList();

    public DataListModel(Context context, int emptyTextRes) {
        this.context = context;
        this.emptyTextRes = emptyTextRes;
    }

    public abstract ListItemViewModel getItemViewModel(Object data);

    public abstract int getViewTypeCount();

    public abstract void onBind(ItemBinding itemBinding, int position, ListItemViewModel viewModel);

    public abstract void onLoad(OnResponseListener listener);

    /**
     * Token on which a RefreshMsg reloads the list; null listens for none.
     */
    public String getRefreshToken() {
        return null;
    }

    /**
     * Token on which an UpdateMsg replaces one row; null listens for none.
     */
    public String getUpdateToken() {
        return null;
    }

    /**
     * The data of the last successful load.
     */
    public <E> List<E> getData() {
        // Unchecked cast: E is whatever the caller asks for, so a wrong type fails only when an
        // element is read.
        return data;
    }
}
