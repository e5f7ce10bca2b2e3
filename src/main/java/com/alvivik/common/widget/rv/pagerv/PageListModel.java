package com.alvivik.common.widget.rv.pagerv;

import android.content.Context;

import com.alvivik.common.base.model.DefaultListModel;
import com.alvivik.common.base.web.OnResponseListener;

/**
 * @Title: PageListModel
 * Description: 分页加载数据模型
 */

public abstract class PageListModel<T> extends DefaultListModel<T> {

    /**
     * Subclasses supply data page by page through onLoad and answer through the listener, not a
     * return value.
     */
    public PageListModel(Context context, int layoutId) {
        super(context, layoutId);
    }

    /**
     * 加载数据(分页)
     *  @param page 页码
     * @param size 每页多少项
     * @param response 响应回调
     */
    public abstract void onLoad(int page, int size, OnResponseListener<PageData<T>> response);
}
