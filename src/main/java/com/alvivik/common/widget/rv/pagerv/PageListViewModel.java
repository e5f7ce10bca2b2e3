/*
 * View model of a paged list, built from a PageListModel together with a start page and a page
 * size read from XML.
 */
package com.alvivik.common.widget.rv.pagerv;

import android.content.Context;

import com.alvivik.common.base.viewmodel.ViewModel;

/**
 * View model of a PageRecyclerView, built from its model and the page and size read from XML.
 */
public class PageListViewModel<T> extends ViewModel {

    public PageListViewModel(Context context, PageListModel<T> model, int page, int size) {
    }
}
