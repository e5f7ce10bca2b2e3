/*
 * Binding adapters that send a pull-to-refresh to a command and set the refresh spinner from a
 * bound value.
 */
package com.alvivik.common.binding.adapter;

import android.support.v4.widget.SwipeRefreshLayout;

import com.alvivik.common.command.ReplyCommand;

public class SwipeRefreshLayoutBindingAdapters {
    public static void onRefreshCommand(SwipeRefreshLayout swipeRefreshLayout, final ReplyCommand onRefreshCommand) {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (onRefreshCommand != null) {
                onRefreshCommand.execute();
            }
        });
    }

    public static void setRefreshing(SwipeRefreshLayout swipeRefreshLayout, boolean refreshing) {
        // The spinner keeps showing until this receives false, so the bound refreshing value must
        // return to false when loading ends.
        swipeRefreshLayout.setRefreshing(refreshing);
    }
}
