package com.alvivik.multiplayer.view.fragment.mine.updateaccountinfo.changename;

import android.content.Context;

import com.alvivik.common.base.model.IDefaultModel;
import com.alvivik.common.base.web.OnResponseListener;
import com.alvivik.multiplayer.web.UserApi;

import com.alvivik.common.base.web.HttpResponse;

/**
 * Uses the app's HttpResponse, which must match the listener type ChangeNameViewModel passes in. The
 * name is fixed at construction, so each submit builds a new model.
 */
public class ChangeNameModel implements IDefaultModel<HttpResponse> {

    private String name;

    public ChangeNameModel(String name) {
        this.name = name;
    }

    @Override
    public void loadData(Context context, OnResponseListener<HttpResponse> callback) {
        UserApi.modifyAccount(context, name, callback);
    }
}
