/*
 * Issues pay-server requests and delivers their results on the Android main thread. Each
 * credentialed call follows one pattern. It wraps its own arguments in an Action0 that re-enters
 * through a package-private dispatch method, and turns that action into a retry command together
 * with the listener. It then builds the Retrofit call with the user id and token read from
 * AccountCenter at that moment. Finally it binds the call to the calling activity's lifecycle,
 * runs it on the IO scheduler and subscribes a ResponseSubscriber. getAppVersion skips the retry
 * and lifecycle steps.
 */
package com.alvivik.multiplayer.web;

import android.content.Context;

import com.alvivik.common.base.web.HttpResponse;
import com.alvivik.common.base.web.HttpSubscriber;
import com.alvivik.common.base.web.OnResponseListener;
import com.alvivik.common.command.ReplyCommand;
import com.alvivik.common.retrofit.RetrofitFactory;
import com.alvivik.common.utils.HttpUtils;
import com.alvivik.multiplayer.entity.AccountCenter;
import com.alvivik.multiplayer.entity.BuyParam;
import com.alvivik.multiplayer.entity.LatestVersion;
import com.alvivik.multiplayer.web.subscriber.ResponseSubscriber;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class PayWebApi {
    private static final String BASE_URL = "https://api.game-server.example";

    /**
     * Created once at class load and shared by all calls. Pay endpoints are resolved against port
     * 8812 of the base host.
     */
    private static final PayService payService = RetrofitFactory.create(BASE_URL + ":8812", PayService.class);

    public static void buyProp(final Context context, final BuyParam param, final OnResponseListener listener) {
        Action0 action0 = BuyPropAction.create(context, param, listener);
        // The retry command holds action0, whose call() runs buyProp again from scratch. A retry
        // therefore makes a fresh HTTP call rather than resubscribing this Observable.
        ReplyCommand action = HttpUtils.getRetryCommand(listener, action0);

        // The user id and token are read at call time, so a retry made after the account data
        // changes sends the new values.
        Observable<HttpResponse> call = payService.buyProp(1,
                AccountCenter.newInstance().userId.get(), AccountCenter.newInstance().token.get(), param);
        // The context must implement ActivityLifecycleProvider, or this cast throws
        // ClassCastException. The binding ends the subscription when that activity is destroyed,
        // so no response is delivered after that.
        call.compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<>(listener, action));
    }

    /**
     * Package-private entry used by the Action0 classes, so a retry goes through the same path as
     * the first call.
     */
    static void dispatchBuyProp(final Context context, final BuyParam param, final OnResponseListener listener) {
        buyProp(context, param, listener);
    }

    public static void useCode(final Context context, final String code, final OnResponseListener listener) {
        Action0 action0 = UseCodeAction.create(context, code, listener);
        ReplyCommand action = HttpUtils.getRetryCommand(listener, action0);

        Observable<HttpResponse> call = payService.buyPropUseCode(1,
                AccountCenter.newInstance().userId.get(), AccountCenter.newInstance().token.get(), code);
        call.compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<>(listener, action));
    }

    static void dispatchUseCode(final Context context, final String code, final OnResponseListener listener) {
        useCode(context, code, listener);
    }

    public static void getUrlForCode(final Context context, final String locale, final String goodId, final OnResponseListener listener) {
        Action0 action0 = GetUrlForCodeAction.create(context, locale, goodId, listener);
        ReplyCommand action = HttpUtils.getRetryCommand(listener, action0);

        Observable<HttpResponse<String>> call = payService.getUrlForCode(1,
                AccountCenter.newInstance().userId.get(), AccountCenter.newInstance().token.get(), locale, goodId);
        call.compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<>(listener, action));
    }

    static void dispatchGetUrlForCode(final Context context, final String locale, final String goodId,
                                      final OnResponseListener listener) {
        getUrlForCode(context, locale, goodId, listener);
    }

    /**
     * Takes no context, so the request is not tied to an activity's lifecycle. It uses a plain
     * HttpSubscriber with no retry command.
     */
    public static void getAppVersion(final OnResponseListener<LatestVersion> listener) {
        Observable<HttpResponse<LatestVersion>> call = payService.getAppVersion();
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<>(listener));
    }
}
