/*
 * Declares the Retrofit endpoints of the room server as RxJava Observables of HttpResponse.
 * Callers pass the user id and access token as headers, and RoomWebApi builds the implementation
 * and supplies those values from AccountCenter.
 */
package com.alvivik.multiplayer.web;

import com.alvivik.common.base.web.HttpResponse;
import com.alvivik.common.entity.GamePlayers;
import com.alvivik.multiplayer.entity.CreateRoomInfo;
import com.alvivik.multiplayer.entity.Room;
import com.alvivik.multiplayer.entity.RoomServerInfo;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface RoomService {

    /**
     * Sent as a POST with no body. The game id travels as a header alongside the credentials.
     */
    @POST("/api/room_manager/v1/pull")
    Observable<HttpResponse<List<Room>>> pullRooms(@Header("gameId") int gameId,
                                                   @Header("userId") Long id,
                                                   @Header("access_token") String accesstoken);

    /**
     * The only user id sent is the userId header, and the payload is typed as a single Room rather
     * than a list.
     */
    @GET("/api/room_manager/v1/getUserRooms")
    Observable<HttpResponse<Room>> getUserRooms(@Header("userId") Long id,
                                                   @Header("access_token") String access_token);

    /**
     * The value fills the {games} path segment, so a maxGameId of 7 requests
     * /api/room_manager/v1/getGames/7.
     */
    @GET("/api/room_manager/v1/getGames/{games}")
    Observable<HttpResponse<List<GamePlayers>>> getGamePlayers(@Header("userId") Long id,
                                                               @Header("access_token") String access_token,
                                                               @Path("games") long maxGameId);

    /**
     * Sends no credentials; only the room id in the path identifies the request.
     */
    @GET("/api/room_manager/v1/find/{roomId}")
    Observable<HttpResponse<Room>> findRoom(@Path("roomId") long roomId);

    @POST("/api/room_manager/v1/create")
    Observable<HttpResponse<Room>> createRoom(@Header("gameId") int gameId,
                                              @Header("userId") Long userId,
                                              @Header("access_token") String accesstoken,
                                              @Body CreateRoomInfo remoteRoomInfo);

    /**
     * All three room values are path segments, and the boolean becomes "true" or "false". For
     * example, room 42 as a system room with password "abc" gives /enterRoom/42/true/abc.
     */
    @GET("/api/room_manager/v1/enterRoom/{roomId}/{isSystemRoom}/{password}")
    Observable<HttpResponse<RoomServerInfo>> enterRoom(@Header("userId") Long id,
                                                       @Header("access_token") String accesstoken,
                                                       @Path("roomId") long roomId,
                                                       @Path("isSystemRoom") boolean isSystemRoom,
                                                       @Path("password") String password);
}
