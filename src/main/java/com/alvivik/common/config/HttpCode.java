package com.alvivik.common.config;

public interface HttpCode {
    int SUCCESS = 1; //业务正常处理
    int FAILED = 2; //业务失败
    int PARAM_ERROR = 3; //参数错误
    int INNER_ERROR = 4; //别人内部错误
    int TIME_OUT = 5; //请求超时

    int NOT_FOUND = 404;
    int AUTH_FAILED = 401;
    int NET_ERROR = 504;

    int ROOM_FULL = 2001;

    /**
     * TIME_OUT (5) and TIMEOUT (10001) are separate codes.
     */
    int NO_CONNECTED = 10000; //无网络
    int TIMEOUT = 10001; //超时
    int UN_KNOW = 10002; //未知错误
}
