/*
 * Routes login HTTP responses to the listener by code. Code 1 means success with the data. Code
 * 1002 goes to onError with the data serialized to JSON as the message. Any other code goes to
 * onError with the server message.
 */
package com.alvivik.multiplayer.view.fragment.mine.login;

import com.google.gson.Gson;
import com.alvivik.common.base.web.BaseSubscriber;
import com.alvivik.common.base.web.HttpResponse;
import com.alvivik.common.base.web.OnResponseListener;

public class LoginResponseSubscriber<T, R extends HttpResponse<T>> extends BaseSubscriber<T, R> {
    public LoginResponseSubscriber(OnResponseListener<T> listener) {
        super(listener);
    }

    @Override
    public void onNext(R r) {
        if (listener != null) {
            // When there is no listener, the response is dropped.
            if (r.getCode() == 1) {
                listener.onSuccess(r.getData());
            } else if (r.getCode() == 1002) {
                listener.onError(r.getCode(), new Gson().toJson(r.getData()));
            } else {
                listener.onError(r.getCode(), r.getMessage());
            }
        }
    }

    /**
     * Returns false for the base subscriber's isCheckNetwork hook.
     */
    @Override
    public boolean isCheckNetwork() {
        return false;
    }
}
