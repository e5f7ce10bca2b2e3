/*
 * Drives the top-level server screen. It adds the all-rooms and my-rooms list fragments as hidden
 * children of the host fragment, then shows one at a time as the radio tabs change. It also fills
 * the current-game header from SupportGameManager and exposes commands to create a server, search,
 * or open the game list. The fields currentFragment and firstSwitch carry the tab state from one
 * call to the next.
 */
package com.alvivik.multiplayer.view.fragment.servers.game;

import android.content.Context;
import android.databinding.ObservableField;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.alvivik.common.base.app.BaseFragment;
import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.common.binding.adapter.RadioGroupBindingAdapters;
import com.alvivik.common.command.ReplyCommand;
import com.alvivik.common.entity.GameItem;
import com.alvivik.common.messenger.Messenger;
import com.alvivik.common.utils.CommonHelper;
import com.alvivik.common.utils.SupportGameManager;
import com.alvivik.common.utils.TemplateUtils;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.entity.AccountCenter;
import com.alvivik.multiplayer.utils.EmptyHelper;
import com.alvivik.multiplayer.utils.Navigator;
import com.alvivik.multiplayer.view.dialog.CreatePrivateServerDialog;
import com.alvivik.multiplayer.view.fragment.servers.my_servers.MyServerListFragment;
import com.alvivik.multiplayer.view.fragment.servers.search_servers.SearchServerFragment;
import com.alvivik.multiplayer.view.fragment.servers.sever_list.SystemServerListFragment;

/**
 * Description: 房间界面顶层的ViewModel
 */
public class ServerViewModel extends ViewModel {
    private SystemServerListFragment systemServerListFragment;
    private MyServerListFragment myServerListFragment;
    /**
     * Holds the fragment shown by the last showFragment call. It stays null until the first tab is
     * selected, so nothing is hidden on that call.
     */
    private BaseFragment currentFragment;
    /**
     * Stays true only until the first selectTab call ends, so the all-rooms message is skipped for
     * the tab the constructor picks.
     */
    private boolean firstSwitch = true;

    public ReplyCommand<RadioGroupBindingAdapters.CheckedDataWrapper> onCheckedChanged = new ReplyCommand<>(ServerSelectionAction.create(this));
    public ObservableField<Integer> allRoomsVisibility = new ObservableField<>();
    public ObservableField<Integer> myRoomsVisibility = new ObservableField<>();

    public ObservableField<String> gameName = new ObservableField<>();
    public ObservableField<String> gamePlayers = new ObservableField<>();
    public ObservableField<String> gameIconUri = new ObservableField<>();
    public ObservableField<Integer> gameInfoVisibility = new ObservableField<>();
    public ObservableField<Integer> noGameVisibility = new ObservableField<>();
    public ReplyCommand createServerCommand = new ReplyCommand<>(CreateServerAction.create(this));
    public ReplyCommand searchCommand = new ReplyCommand<>(SearchServerAction.create(this));
    public ReplyCommand gameListCommand = new ReplyCommand<>(GameListAction.create(this));
    private Context appContext;
    private ServerFragment hostFragment;

    public ServerViewModel(Context context, ServerFragment fragment) {
        this.hostFragment = fragment;
        this.appContext = context;
        // initFragments must run before selectTab, because showFragment only shows and hides
        // fragments already added to the child manager.
        initFragments();
        initDefaults();
        refreshCurrentGame();
        // Opens on the all-rooms tab while firstSwitch is still true, so no message is passed to
        // EmptyHelper for it.
        selectTab(R.id.rbAllRooms);
    }

    private void selectTab(int checkedId) {
        switch (checkedId) {
            case R.id.rbAllRooms:
                showFragment(systemServerListFragment);
                allRoomsVisibility.set(View.VISIBLE);
                myRoomsVisibility.set(View.INVISIBLE);
                // Skipped on the constructor's call and run on every later switch back to all
                // rooms.
                if (!firstSwitch) {
                    EmptyHelper.showMessage(appContext, "home_reco");
                }
                break;
            case R.id.rbMyRooms:
                showFragment(myServerListFragment);
                allRoomsVisibility.set(View.INVISIBLE);
                myRoomsVisibility.set(View.VISIBLE);
                EmptyHelper.showMessage(appContext, "home_class");
                break;
        }
        // Cleared after any id, including one that matches neither case, so only the very first
        // call counts as initial.
        if (firstSwitch) {
            firstSwitch = false;
        }
    }

    /**
     * 显示给定fragment，其他隐藏
     * 使用hide,show而非replace
     */
    private void showFragment(BaseFragment fragment) {
        //使用此方法获得fragment嵌套
        FragmentManager fm = hostFragment.getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_NONE);
        // Hiding the previous fragment before showing the new one keeps one child visible.
        // Reselecting the same tab hides and shows it in one transaction, so it stays shown.
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        ft.show(fragment);
        // Allows the switch even after the host has saved its state, although the change can then
        // be lost on restore.
        ft.commitAllowingStateLoss();
        currentFragment = fragment;
    }

    /**
     * RadioGroup选中状态切换
     */
    void onRadioChecked(RadioGroupBindingAdapters.CheckedDataWrapper wrapper) {
        selectTab(wrapper.getCheckedId());
    }

    private void initFragments() {
        systemServerListFragment = new SystemServerListFragment();
        myServerListFragment = new MyServerListFragment();
        FragmentManager fm = hostFragment.getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Both children go into the same container and are hidden right away, so neither appears
        // until selectTab shows one.
        ft.add(R.id.flGame, systemServerListFragment, "ServerListFragment");
        ft.hide(systemServerListFragment);
        ft.add(R.id.flGame, myServerListFragment, "MyServerListFragment");
        ft.hide(myServerListFragment);
        ft.commitAllowingStateLoss();
    }

    final void createServer() {
        // Creating a server needs a nonzero VIP or VIP-plus count. For example, vipCount 0 with
        // vipPlusCount 2 skips the buy dialog and opens CreatePrivateServerDialog.
        if (AccountCenter.newInstance().vipCount.get() == 0 && AccountCenter.newInstance().vipPlusCount.get() == 0) {
            Navigator.showBuyDialogRes(appContext,R.string.buy_vip_for_create_server);
            return;
        }
        new CreatePrivateServerDialog(appContext).show();
    }

    final void openSearch() {
        TemplateUtils.startTemplate(appContext, SearchServerFragment.class, appContext.getString(R.string.search));
    }

    final void openGameList() {
        Messenger.getDefault().sendNoMsg("token.gamelist.show");
    }

    private void initDefaults() {

    }

    public void refreshCurrentGame() {
        GameItem game = SupportGameManager.getInstance().getCurretGame();
        // With no current game, only the two visibilities change. The name, players and icon keep
        // their previous values.
        if (game != null) {
            gameName.set(game.getName());
            gamePlayers.set(game.getPlayers() + "");
            gameIconUri.set(CommonHelper.resourceIdToUri(appContext, game.getIconResId()).toString());
            gameInfoVisibility.set(View.VISIBLE);
            noGameVisibility.set(View.GONE);
        } else {
            gameInfoVisibility.set(View.GONE);
            noGameVisibility.set(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Messenger.getDefault().unregister(this);
    }
}
