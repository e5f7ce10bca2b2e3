package com.alvivik.multiplayer.view.fragment.mine.setting;

import android.content.Context;

import com.alvivik.common.base.web.OnResponseListener;
import com.alvivik.multiplayer.web.UserApi;

/**
 * Hands the context and listener straight to UserApi.logout.
 */
public class LogoutRequest {

    public void execute(Context context, OnResponseListener responseListener) {
        UserApi.logout(context, responseListener);
    }
}
