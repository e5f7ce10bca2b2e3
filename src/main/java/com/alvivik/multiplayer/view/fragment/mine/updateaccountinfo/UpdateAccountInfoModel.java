/*
 * Declares a data model over the app's HttpResponse type; its loadData body is empty, so it
 * neither sends a request nor calls back.
 */
package com.alvivik.multiplayer.view.fragment.mine.updateaccountinfo;

import android.content.Context;

import com.alvivik.common.base.model.IDefaultModel;
import com.alvivik.common.base.web.HttpResponse;
import com.alvivik.common.base.web.OnResponseListener;

public class UpdateAccountInfoModel implements IDefaultModel<HttpResponse> {
    @Override
    public void loadData(Context context, OnResponseListener<HttpResponse> callback) {
    }
}
