package com.alvivik.common.widget.rv.pagerv;

import java.util.List;

/**
 * One page of a paged list.
 */
public class PageData<T> {
    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
