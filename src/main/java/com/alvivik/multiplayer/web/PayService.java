/*
 * Declares the Retrofit endpoints of the pay server, each returning an RxJava Observable of the
 * shared HttpResponse wrapper. PayWebApi builds the implementation against its own base URL and
 * adds threading, lifecycle binding and retry handling. Nothing is sent until the Observable is
 * subscribed.
 */
package com.alvivik.multiplayer.web;

import com.alvivik.common.base.web.HttpResponse;
import com.alvivik.multiplayer.entity.BuyParam;
import com.alvivik.multiplayer.entity.LatestVersion;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

public interface PayService {

    /**
     * All five arguments travel as HTTP headers, with the locale sent under the name "ecode". The
     * payload comes back as a String.
     */
    @GET("/pay/api/v1/get_url_for_code")
    Observable<HttpResponse<String>> getUrlForCode(@Header("app_id") int appId,
                                                   @Header("userId") long userId,
                                                   @Header("access_token") String accessToken,
                                                   @Header("ecode") String locale,
                                                   @Header("goodId") String goodId);
    // 兑换码兑换
    @POST("/pay/api/v1/buy_prop_use_code")
    Observable<HttpResponse> buyPropUseCode(@Header("app_id") int appId,
                                            @Header("userId") long userId,
                                            @Header("access_token") String accessToken,
                                            @Header("code") String code
                                            );

    /**
     * The parameters are sent as the request body, and the raw HttpResponse carries no typed
     * payload.
     */
    @POST("/pay/api/v1/buy_prop")
    Observable<HttpResponse> buyProp(@Header("app_id") int appId,
                                     @Header("userId") long userId,
                                     @Header("access_token") String accessToken,
                                     @Body BuyParam param);

    /**
     * Sends no headers, so it needs no user id or token.
     */
    @GET("/pay/api/v1/get_app_version")
    Observable<HttpResponse<LatestVersion>> getAppVersion();


}
