/*
 * Helpers for network calls: wraps a retry action in a ReplyCommand and turns an HttpCode into
 * text a user can read.
 */
package com.alvivik.common.utils;

import android.content.Context;

import com.alvivik.common.R;
import com.alvivik.common.base.web.OnResponseListener;
import com.alvivik.common.command.ReplyCommand;
import com.alvivik.common.config.HttpCode;

import rx.functions.Action0;

public class HttpUtils {

    /**
     * The command that sends a call again (ResponseSubscriber runs it after renewing the token).
     */
    public static ReplyCommand getRetryCommand(OnResponseListener listener, Action0 action) {
        return new ReplyCommand(action);
    }

    /**
     * Text for a failed call's code: no connection, time-out, or the code itself.
     */
    public static String getHttpErrorMsg(Context context, int code) {
        // NO_CONNECTED and TIMEOUT each get their own string; any other code, such as 500, is
        // passed as the argument of the connect_error_code format.
        switch (code) {
            case HttpCode.NO_CONNECTED:
                return context.getString(R.string.http_no_connected);
            case HttpCode.TIMEOUT:
                return context.getString(R.string.http_time_out);
            default:
                return context.getString(R.string.connect_error_code, code);
        }
    }
}
