/*
 * Shared string constants, each a distinct dotted key naming one kind of app message.
 */
package com.alvivik.common.config;

public interface CommonMessageToken {
    String TOKEN_REFRESH_USER_INFO = "token.refresh.user.info";
    String TOKEN_ANDROID_DEVICE_ID_TYPE = "token.android.device.id.type";
    String TOKEN_REPEAT_LOGIN = "token.repeat.login";
    String TOKEN_DECORATION_INIT_FINISH = "token.decoration.init.finish";
}
