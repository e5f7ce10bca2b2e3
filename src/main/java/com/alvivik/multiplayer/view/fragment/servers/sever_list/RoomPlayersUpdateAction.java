/*
 * Adapts onRoomPlayersUpdate to an RxJava Action1 that is registered with the Messenger. Each
 * pushed object is cast to UpdateRoomPlayers and handed to the list view model, which updates one
 * room's player count.
 */
package com.alvivik.multiplayer.view.fragment.servers.sever_list;

import com.alvivik.multiplayer.im.cservice.packet.s2c.pushmsg.UpdateRoomPlayers;

import rx.functions.Action1;

final class RoomPlayersUpdateAction implements Action1 {
  private final ServerListViewModel viewModel;

  private RoomPlayersUpdateAction(ServerListViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Action1 create(ServerListViewModel viewModel) {
    return new RoomPlayersUpdateAction(viewModel);
  }

  @Override public void call(Object o) {
    viewModel.onRoomPlayersUpdate((UpdateRoomPlayers) o);
  }
}
