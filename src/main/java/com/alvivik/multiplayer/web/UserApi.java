/*
 * Sends account requests (login, register, logout, profile, avatar, account name, password, auth
 * token) through one shared service and reports each result to an OnResponseListener. Most calls
 * are bound to the calling activity's lifecycle, run the request on the io scheduler and deliver
 * the result on the Android main thread. Calls that need the stored user id and token read them
 * from AccountCenter at the moment they send. They also wrap a Retry action in a retry command, so
 * that ResponseSubscriber can get a new token after an auth failure and send the same call again.
 */
package com.alvivik.multiplayer.web;

import android.content.Context;

import com.alvivik.common.base.web.HttpSubscriber;
import com.alvivik.common.base.web.OnResponseListener;
import com.alvivik.common.command.ReplyCommand;
import com.alvivik.common.retrofit.RetrofitFactory;
import com.alvivik.common.utils.CommonHelper;
import com.alvivik.common.utils.HttpUtils;
import com.alvivik.multiplayer.App;
import com.alvivik.multiplayer.entity.AccountCenter;
import com.alvivik.multiplayer.view.fragment.mine.login.LoginResponseSubscriber;
import com.alvivik.multiplayer.web.request.LoginRegisterAccountForm;
import com.alvivik.multiplayer.web.request.UpdateUserInfoForm;
import com.alvivik.multiplayer.web.response.LoginResponse;
import com.alvivik.multiplayer.web.subscriber.ResponseSubscriber;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserApi {

    /**
     * The service is built once, when the class is first loaded, and every call shares it.
     */
    private static final UserService service = RetrofitFactory.create("https://service.example:8811", UserService.class);

    public static void logout(Context context, OnResponseListener listener) {
        // The context must implement ActivityLifecycleProvider or the cast throws
        // ClassCastException; bindUntilEvent(DESTROY) ends the stream when that activity is
        // destroyed.
        service.loginOut(1, AccountCenter.newInstance().userId.get(), AccountCenter.newInstance().token.get())
                .compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(listener));
    }

    public static void register(Context context, LoginRegisterAccountForm form, OnResponseListener<LoginResponse> listener) {
        // The result goes to HttpSubscriber rather than ResponseSubscriber, so no retry command is
        // attached and no token refresh is tried.
        service.register(1, form)
                .compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(listener));
    }

    public static void updateUserInfo(Context context, UpdateUserInfoForm form, OnResponseListener listener) {
        // The retry command is built before the request is sent. Its action calls updateUserInfo
        // again with the same context, form and listener, so each resend reads the current token
        // from AccountCenter and builds a new retry command of its own.
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(listener, RetryUpdateUserInfoAction.create(context, form, listener));
        service.modifyUserInfo(1, AccountCenter.newInstance().userId.get(), AccountCenter.newInstance().token.get(), form)
                .compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(listener, retryCommand));
    }

    public static void uploadAvatar(Context context, File file, String fileName, OnResponseListener<String> listener) {
        // Wraps the file as the multipart part named "file", with fileName as the part's file
        // name; the type string passed to the service is always "jpg", whatever the file contains.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", fileName, RequestBody.create(MediaType.parse("multipart/form-data"), file));
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(listener, RetryUploadAvatarAction.create(context, file, fileName, listener));
        service.uploadFile(fileName, "jpg", part, 1, AccountCenter.newInstance().userId.get(), AccountCenter.newInstance().token.get())
                .compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(listener, retryCommand));
    }

    public static void modifyPassword(Context context, String value, OnResponseListener listener) {
        // Uses the same retry pattern as updateUserInfo, and the retry action keeps the new
        // password value.
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(listener, RetryModifyPasswordAction.create(context, value, listener));
        service.modifyPassword(1, AccountCenter.newInstance().userId.get(), AccountCenter.newInstance().token.get(), value)
                .compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(listener, retryCommand));
    }

    public static void getAuthToken(OnResponseListener<String> listener) {
        // Takes no context and has no lifecycle binding, so the request is not tied to any
        // activity; the device id comes from App.getCurrentActivity(). ResponseSubscriber calls
        // this method to get a new token.
        service.getAuthToken(AccountCenter.newInstance().userId.get(), CommonHelper.getDeviceUUID(App.getCurrentActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(listener));
    }

    public static void login(Context context, LoginRegisterAccountForm form, OnResponseListener<LoginResponse> listener) {
        // Needs only the form, not the stored user id or token; results go through
        // LoginResponseSubscriber.
        service.login(1, form)
                .compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginResponseSubscriber(listener));
    }

    public static void modifyAccount(Context context, String value, OnResponseListener listener) {
        // Uses the same retry pattern as modifyPassword, and the retry action keeps the new
        // account value.
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(listener, RetryModifyAccountAction.create(context, value, listener));
        service.modifyAccount(1, AccountCenter.newInstance().userId.get(), AccountCenter.newInstance().token.get(), value)
                .compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(listener, retryCommand));
    }

    public static void loginByDeviceId(Context context, LoginRegisterAccountForm form, OnResponseListener<LoginResponse> listener) {
        // Works like login but calls the device-id endpoint with the same form.
        service.loginByDeviceId(1, form)
                .compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginResponseSubscriber(listener));
    }

    /**
     * RetryUpdateUserInfoAction calls this package-private method; it goes straight to
     * updateUserInfo, so a retry behaves exactly like a first call.
     */
    static void performUpdateUserInfo(Context context, UpdateUserInfoForm form, OnResponseListener listener) {
        updateUserInfo(context, form, listener);
    }

    static void performUploadAvatar(Context context, File file, String fileName, OnResponseListener listener) {
        uploadAvatar(context, file, fileName, listener);
    }

    /**
     * RetryModifyAccountAction and RetryModifyPasswordAction call this method and the next one in
     * the same way.
     */
    static void performModifyAccount(Context context, String value, OnResponseListener listener) {
        modifyAccount(context, value, listener);
    }

    static void performModifyPassword(Context context, String value, OnResponseListener listener) {
        modifyPassword(context, value, listener);
    }
}
