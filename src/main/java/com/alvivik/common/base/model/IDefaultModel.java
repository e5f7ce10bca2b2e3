/*
 * A model that loads a T using a Context and delivers it to an OnResponseListener.
 */
package com.alvivik.common.base.model;

import android.content.Context;

import com.alvivik.common.base.web.OnResponseListener;

public interface IDefaultModel<T> extends IModel {
    void loadData(Context context, OnResponseListener<T> listener);
}
