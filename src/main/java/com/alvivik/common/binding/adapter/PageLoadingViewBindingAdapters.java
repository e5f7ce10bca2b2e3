/*
 * Binding adapter that drives a PageLoadingView from a list's row, refresh and empty flags.
 */
package com.alvivik.common.binding.adapter;

import android.view.View;

import com.alvivik.common.widget.PageLoadingView;

public class PageLoadingViewBindingAdapters {
    /**
     * The view is hidden while the list has rows; otherwise it shows the loading state while
     * refreshing, or emptyText when the list is empty.
     */
    public static void initPageLoadingView(PageLoadingView view, String emptyText, boolean hasItems,
                                           boolean refreshing, boolean isEmpty) {
        view.setVisibility(hasItems ? View.GONE : View.VISIBLE);
        // An empty list that is not refreshing gives show(false, emptyText), and a refreshing list
        // gives show(true, null). When the list has rows the view is gone, but show still runs.
        view.show(refreshing, isEmpty && !refreshing ? emptyText : null);
    }
}
