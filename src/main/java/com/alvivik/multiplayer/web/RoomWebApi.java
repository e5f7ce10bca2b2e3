/*
 * Issues room-server requests and delivers their results on the Android main thread. Most calls
 * wrap their own arguments in an Action0 whose call() re-enters through a package-private dispatch
 * method, and turn that action into a retry command together with the listener. They then build
 * the Retrofit call with the user id and token current in AccountCenter and bind it to the calling
 * activity until DESTROY. Each call runs on the IO scheduler and subscribes a response subscriber:
 * list results use ListResponseSubscriber and single objects use ResponseSubscriber. getRoom has
 * no retry command.
 */
package com.alvivik.multiplayer.web;

import android.content.Context;

import com.alvivik.common.base.web.HttpResponse;
import com.alvivik.common.base.web.HttpSubscriber;
import com.alvivik.common.base.web.OnResponseListener;
import com.alvivik.common.command.ReplyCommand;
import com.alvivik.common.entity.GamePlayers;
import com.alvivik.common.retrofit.RetrofitFactory;
import com.alvivik.common.utils.HttpUtils;
import com.alvivik.multiplayer.entity.AccountCenter;
import com.alvivik.multiplayer.entity.CreateRoomInfo;
import com.alvivik.multiplayer.entity.Room;
import com.alvivik.multiplayer.entity.RoomServerInfo;
import com.alvivik.multiplayer.web.subscriber.ListResponseSubscriber;
import com.alvivik.multiplayer.web.subscriber.ResponseSubscriber;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class RoomWebApi {

    private static final String BASE_URL = "https://api.game-server.example";

    /**
     * Shared by every method. Room endpoints are resolved against port 8813 of the base host.
     */
    private static final RoomService roomService = RetrofitFactory.create(BASE_URL + ":8813", RoomService.class);

    /**
     * The context must be an ActivityLifecycleProvider, because every call casts it to bind the
     * request to that activity.
     */
    public static void pullRooms(final Context context, final int gameId, final OnResponseListener<List<Room>> listener) {
        Action0 action0 = PullRoomsAction.create(context, gameId, listener);
        // Calling action0 repeats the whole of pullRooms, so a retry sends a new HTTP request
        // built with the credentials current at that moment.
        ReplyCommand action = HttpUtils.getRetryCommand(listener, action0);
        Observable<HttpResponse<List<Room>>> call = roomService.pullRooms(gameId, AccountCenter.newInstance().userId.get(), AccountCenter.newInstance().token.get());
        // Ends the subscription when the activity is destroyed, so no result reaches the listener
        // after that. subscribeOn keeps the network call off the main thread, and observeOn brings
        // delivery back to it.
        call.compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListResponseSubscriber<>(listener, action));
    }

    /**
     * Package-private, so it is reached from the Action0 classes in this package. The raw listener
     * type lets them pass on the listener they hold without a generic parameter.
     */
    static void dispatchPullRooms(final Context context, final int gameId, final OnResponseListener listener) {
        pullRooms(context, gameId, listener);
    }

    /**
     * Delivers a single Room through ResponseSubscriber, unlike the list calls.
     */
    public static void getUserRooms(final Context context, final long userId, final OnResponseListener<Room> listener) {
        Action0 action0 = GetUserRoomsAction.create(context,  userId, listener);
        ReplyCommand action = HttpUtils.getRetryCommand(listener, action0);
        Observable<HttpResponse<Room>> call = roomService.getUserRooms(AccountCenter.newInstance().userId.get(), AccountCenter.newInstance().token.get());
        call.compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<>(listener, action));
    }

    static void dispatchGetUserRooms(final Context context, final long userId, final OnResponseListener listener) {
        getUserRooms(context, userId, listener);
    }

    /**
     * The int maxGameId widens to the long path value, and the list result goes through
     * ListResponseSubscriber.
     */
    public static void getGamePlayers(final Context context, final long userId, final int maxGameId, final OnResponseListener<List<GamePlayers>> listener) {
        Action0 action0 = GetGamePlayersAction.create(context, userId, maxGameId, listener);
        ReplyCommand action = HttpUtils.getRetryCommand(listener, action0);
        Observable<HttpResponse<List<GamePlayers>>> call = roomService.getGamePlayers(AccountCenter.newInstance().userId.get(), AccountCenter.newInstance().token.get(), maxGameId);
        call.compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListResponseSubscriber<>(listener, action));
    }

    static void dispatchGetGamePlayers(final Context context, final long userId, final int maxGameId, final OnResponseListener listener) {
        getGamePlayers(context, userId, maxGameId, listener);
    }

    /**
     * Sends no credentials and builds no retry command. A plain HttpSubscriber delivers the
     * result, still bound to the activity's lifecycle.
     */
    public static void getRoom(final Context context, final long id, final OnResponseListener<Room> listener) {
        Observable<HttpResponse<Room>> call = roomService.findRoom(id);
        call.compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<>(listener));
    }

    /**
     * The retry action keeps roomId, isSystem and password, so a retry asks for the same room
     * while the user id and token are read again.
     */
    public static void enterRoom(final Context context, final long roomId, final boolean isSystem, final String password, final OnResponseListener<RoomServerInfo> listener) {
        Action0 action0 = EnterRoomAction.create(context, roomId, isSystem, password, listener);
        ReplyCommand action = HttpUtils.getRetryCommand(listener, action0);
        Observable<HttpResponse<RoomServerInfo>> call = roomService.enterRoom(AccountCenter.newInstance().userId.get(), AccountCenter.newInstance().token.get(), roomId, isSystem, password);
        call.compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<>(listener, action));
    }

    static void dispatchEnterRoom(final Context context, final long roomId, final boolean isSystem, final String password, final OnResponseListener listener) {
        enterRoom(context, roomId, isSystem, password, listener);
    }

    /**
     * roomInfo must not be null. Its createGameId supplies the gameId header, and the whole object
     * is also sent as the request body.
     */
    public static void createRoom(final Context context, final CreateRoomInfo roomInfo, final OnResponseListener<Room> listener) {
        Action0 action0 = CreateRoomAction.create(context, roomInfo, listener);
        ReplyCommand action = HttpUtils.getRetryCommand(listener, action0);
        Observable<HttpResponse<Room>> call = roomService.createRoom(roomInfo.createGameId, AccountCenter.newInstance().userId.get(), AccountCenter.newInstance().token.get(), roomInfo);
        call.compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<>(listener, action));
    }

    static void dispatchCreateRoom(final Context context, final CreateRoomInfo roomInfo, final OnResponseListener listener) {
        createRoom(context, roomInfo, listener);
    }
}
