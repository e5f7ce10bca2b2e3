/*
 * Turns request failures into listener callbacks, and after an authorization failure tries to
 * recover by getting a new token and sending the request again. onError sorts the throwable: an
 * HTTP error reports its status code, a connection or unknown-host error reports NO_CONNECTED, a
 * timeout or other runtime exception reports TIMEOUT, and anything else reports UN_KNOW. Token
 * recovery shares its state through AccountCenter and tells the rest of the app through Messenger.
 */
package com.alvivik.multiplayer.web.subscriber;

import com.alvivik.common.base.web.BaseSubscriber;
import com.alvivik.common.base.web.HttpResponse;
import com.alvivik.common.base.web.OnResponseListener;
import com.alvivik.common.command.ReplyCommand;
import com.alvivik.common.config.CommonMessageToken;
import com.alvivik.common.config.HttpCode;
import com.alvivik.common.messenger.Messenger;
import com.alvivik.multiplayer.entity.AccountCenter;
import com.alvivik.multiplayer.web.UserApi;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

public class ResponseSubscriber<T, R extends HttpResponse<T>> extends BaseSubscriber<T, R> {

    protected OnResponseListener<T> listener;
    /**
     * The caller's retry command; when it is null, an auth failure is reported as a plain server
     * error and no token refresh is tried.
     */
    protected ReplyCommand command;

    public ResponseSubscriber(OnResponseListener<T> listener, ReplyCommand command) {
        super(listener);
        this.listener = listener;
        this.command = command;
    }

    @Override
    public boolean isCheckNetwork() {
        return false;
    }

    @Override
    public void onError(Throwable e) {
        // With no listener, every error is dropped without any callback.
        if (listener != null) {
            if (e instanceof HttpException) {
                int code = ((HttpException) e).code();
                if (code == HttpCode.AUTH_FAILED) {
                    //token过期,重新登录
                    if (command != null) {
                        // Asks for a new token; that request has no retry command of its own, and
                        // its reply arrives on the main thread.
                        UserApi.getAuthToken(new OnResponseListener() {
                            @Override
                            public void onSuccess(Object result) {
                                refreshToken((String) result);
                            }

                            public void refreshToken(String token) {
                                // Stores the token, marks the user as logged in and saves it
                                // before the retry, so a resent UserApi request reads the new
                                // token from AccountCenter.
                                AccountCenter.newInstance().token.set(token);
                                AccountCenter.newInstance().login.set(true);
                                AccountCenter.putAccountInfo();
                                //重新拉取用户信息
                                Messenger.getDefault().sendNoMsg(CommonMessageToken.TOKEN_REFRESH_USER_INFO);
                                // The listener hears about the retry before the command is
                                // executed.
                                listener.retry();
                                command.execute();
                            }

                            @Override
                            public void onError(int errorCode, String message) {
                                // 需要跳转到登录界面
                                AccountCenter.newInstance().login.set(false);
                                // Token refresh failed, so the session is marked as logged out and
                                // other components are told through TOKEN_REPEAT_LOGIN.
                                Messenger.getDefault().sendNoMsg(CommonMessageToken.TOKEN_REPEAT_LOGIN);
                            }

                            @Override
                            public void onServerError(int code) {
                                // 需要跳转到登录界面
                                AccountCenter.newInstance().login.set(false);
                                Messenger.getDefault().sendNoMsg(CommonMessageToken.TOKEN_REPEAT_LOGIN);
                            }
                        });
                    } else {
                        listener.onServerError(code);
                    }
                } else {
                    listener.onServerError(code);
                }

            } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
                listener.onServerError(HttpCode.NO_CONNECTED);
            } else if (e instanceof SocketTimeoutException || e instanceof RuntimeException) {
                // This check comes after the more specific ones above, so any RuntimeException not
                // matched earlier is reported as TIMEOUT.
                listener.onServerError(HttpCode.TIMEOUT);
            } else {
                listener.onServerError(HttpCode.UN_KNOW);
            }
        }
    }
}
