/*
 * Declares the Retrofit endpoints of the user server, each returning an RxJava Observable of the
 * shared HttpResponse wrapper. The calls that carry no access token send only the app id with a
 * form body, or a user id with a device UUID. The rest identify the caller by app id, user id and
 * access token headers.
 */
package com.alvivik.multiplayer.web;

import com.alvivik.common.base.web.HttpResponse;
import com.alvivik.multiplayer.web.request.LoginRegisterAccountForm;
import com.alvivik.multiplayer.web.request.UpdateUserInfoForm;
import com.alvivik.multiplayer.web.response.LoginResponse;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface UserService {

    /**
     * Register, login and device-id login share the same form type and all return a LoginResponse;
     * only the path differs.
     */
    @POST("/user/api/v1/register")
    Observable<HttpResponse<LoginResponse>> register(@Header("app_id") int appId,
                                                     @Body LoginRegisterAccountForm form);

    @POST("/user/api/v1/login")
    Observable<HttpResponse<LoginResponse>> login(@Header("app_id") int appId,
                                                  @Body LoginRegisterAccountForm form);

    @POST("/user/api/v1/login_deviceId")
    Observable<HttpResponse<LoginResponse>> loginByDeviceId(@Header("app_id") int appId,
                                                            @Body LoginRegisterAccountForm form);

    /**
     * Uses PUT with no body, and the raw HttpResponse carries no typed payload.
     */
    @PUT("/user/api/v1/login-out")
    Observable<HttpResponse> loginOut(@Header("app_id") int appId,
                                      @Header("userId") Long id,
                                      @Header("access_token") String accesstoken);

    @PUT("/user/api/v1/modify/user_info")
    Observable<HttpResponse> modifyUserInfo(@Header("app_id") int appId,
                                       @Header("userId") Long id,
                                       @Header("access_token") String accesstoken,
                                       @Body UpdateUserInfoForm updateUserInfoForm);

    /**
     * The new password is a URL path segment, so with "abc" the path ends in /password/modify/abc.
     */
    @POST("/user/api/v1/password/modify/{password}")
    Observable<HttpResponse> modifyPassword(@Header("app_id") int appId,
                                            @Header("userId") Long id,
                                             @Header("access_token") String accesstoken,
                                             @Path("password") String newPassword);
    /**
     * Takes no app id or access token. The user id and a device UUID header are sent instead, and
     * the payload is a String.
     */
    @GET("/user/api/v1/auth_token")
    Observable<HttpResponse<String>> getAuthToken(@Header("userId") Long id,
                                                  @Header("device_uuid") String uuid);

    /**
     * As with the password, the new account name is carried in the path, not the body.
     */
    @POST("/user/api/v1/account/modify/{account}")
    Observable<HttpResponse> modifyAccount(@Header("app_id") int appId,
                                           @Header("userId") Long id,
                                           @Header("access_token") String accesstoken,
                                           @Path("account") String newAccount);

    @Multipart
    @POST("/user/api/v1/file")
    Observable<HttpResponse<String>> uploadFile(@Query("fileName") String fileName,
                                                @Query("fileType") String fileType,
                                                @Part MultipartBody.Part file,
                                                @Header("app_id") int appId,
                                                @Header("userId") Long id,
                                                @Header("access_token") String accesstoken);
}
