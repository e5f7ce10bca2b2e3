/*
 * Observable holder of a list's empty text and refreshing flag; each setter notifies its BR id so
 * that bound views follow the change.
 */
package com.alvivik.common.widget.rv;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.alvivik.common.BR;

/**
 * State of a list's placeholder: the text shown when it is empty and whether it is loading.
 */
public class ListViewStyle extends BaseObservable {
    private String emptyText;
    private boolean refreshing;

    @Bindable
    public String getEmptyText() {
        return emptyText;
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
        // Without notifyPropertyChanged a bound view would keep showing the old value;
        // setRefreshing does the same for its flag.
        notifyPropertyChanged(BR.emptyText);
    }

    @Bindable
    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        notifyPropertyChanged(BR.refreshing);
    }
}
