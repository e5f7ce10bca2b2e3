/*
 * Runs the home screen's bottom tabs. The constructor adds four fragments hidden into flHomePage,
 * registers messenger handlers and opens the game tab. Tabs switch through showTab, called from
 * radio changes or messenger tokens. Four of the tabs show a fragment through showPage. The chat
 * tab instead starts ChatActivity and sets needsRefresh, so onResume reselects the tab that was
 * checked before. The static currentTab exposes the index of the shown page.
 */
package com.alvivik.multiplayer.view.activity.main;

import android.databinding.ObservableField;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;

import com.alvivik.common.base.app.BaseFragment;
import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.common.binding.adapter.RadioGroupBindingAdapters;
import com.alvivik.common.command.ReplyCommand;
import com.alvivik.common.config.IntConstant;
import com.alvivik.common.messenger.Messenger;
import com.alvivik.common.utils.CommonHelper;
import com.alvivik.common.utils.SharedUtils;
import com.alvivik.common.utils.SupportGameManager;
import com.alvivik.common.utils.TemplateUtils;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.entity.AccountCenter;
import com.alvivik.multiplayer.im.IMMain;
import com.alvivik.multiplayer.im.MsgSender;
import com.alvivik.multiplayer.utils.AppUtils;
import com.alvivik.multiplayer.utils.EmptyHelper;
import com.alvivik.multiplayer.utils.Navigator;
import com.alvivik.multiplayer.view.fragment.games.GameListFragment;
import com.alvivik.multiplayer.view.fragment.mine.more.MoreFragment;
import com.alvivik.multiplayer.view.fragment.servers.game.ServerFragment;
import com.alvivik.multiplayer.view.fragment.shops.shop.ShopFragment;

public class MainViewModel extends ViewModel
{
	/**
	 * Holds the radio id of the last fragment tab. rb_2 is never stored, so after chat it still
	 * names the tab to restore.
	 */
	public ObservableField<Integer> checkedTab    = new ObservableField<>();
	public ObservableField<String>  title         = new ObservableField<>();
	public ObservableField<Boolean> hasBackButton = new ObservableField<>();
	public ObservableField<Boolean> hasRightButton = new ObservableField<>();
	/**
	 * Set by showPage: 1 server list, 2 shop, 3 more, 4 game list.
	 */
	public static int currentTab = 0;
	public static int defaultTab = 0;

	public ReplyCommand dressShopCommand = new ReplyCommand<>( () -> openDressShop() );
	
	private int pageIndex = 0;
	
	public ReplyCommand<RadioGroupBindingAdapters.CheckedDataWrapper> checkedChangeCommand = new ReplyCommand<>( obj -> onCheckedChanged( obj ) );
	
	private ServerFragment serverListFragment;
	private ShopFragment shopFragment;
	private MoreFragment moreFragment;
	private GameListFragment gameListFragment;
	private BaseFragment currentFragment;

	private MainActivity activity;
	
	public MainViewModel( MainActivity activity )
	{
		this.activity = activity;
		// Fragments are created before any handler or showTab can reference them.
		addFragments();
		registerMessages();
		
		CommonHelper.requestWriteStorage(activity);

		showTab( R.id.rb_5 );

		reportMultiplayerInstalled();

		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics( metrics );
		AppUtils.setDisplayMetrics(metrics);
	}

	private void reportMultiplayerInstalled() {

		boolean avilibale = CommonHelper.isAvilible(activity,"com.alvivik.multiplayer.master");
		//检测检测玩家是否安装mods
		if( avilibale && !SharedUtils.getBoolean(activity,"first.upload.has.blocky.mods") )
		{
			// The stored flag is set right after, so this message is sent at most once while that
			// preference remains.
			EmptyHelper.showMessage(activity,"has_multiplayer");
			SharedUtils.putBoolean( activity,"first.upload.has.blocky.mods" , true);
		}

	}


	private boolean isFirstTabSelect = true;

	private void showTab( int checkedId )
	{
		// rb_2 opens another activity rather than a page, so the checked tab stays on the previous
		// one for onResume to restore.
		if( checkedId != R.id.rb_2 )
		{
			checkedTab.set( checkedId );
		}

		switch( checkedId )
		{
		case R.id.rb_5:
			showPage( activity.getString( R.string.game ), false, false, 4, gameListFragment );
			EmptyHelper.showMessage(activity,"home_more_tab");
			break;
		case R.id.rb_1:
			showPage( activity.getString( R.string.server_list ), false, false,1, serverListFragment );

			// The flag is cleared after the constructor's first call (rb_5), so this message is
			// sent on every server tab selection.
			if( !isFirstTabSelect )
			{
				EmptyHelper.showMessage( activity, "home_game_tab" );
			}
			break;
		case R.id.rb_2:
			// Set before starting the chat screen so the resume on return reshows the previous
			// tab.
			needsRefresh = true;
			Navigator.startChatActivity( activity );
			break;
		case R.id.rb_3:
			showPage( activity.getString( R.string.main_shop ), false, false,2, shopFragment );
			break;
		case R.id.rb_4:
			showPage( activity.getString( R.string.main_more ), false, false,3, moreFragment );
			EmptyHelper.showMessage(activity,"home_more_tab");
			break;
		default:
			break;

		}
		if( isFirstTabSelect )
		{
			isFirstTabSelect = false;
		}

	}

	/**
	 * currentFragment is not updated here; showPage records it after this returns, so other
	 * callers must do the same.
	 */
	private void showFragment( BaseFragment targetFragment )
	{
		FragmentManager fm = activity.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		ft.setTransition( FragmentTransaction.TRANSIT_NONE );
		if( currentFragment != null )
		{
			ft.hide( currentFragment );
		}
		ft.show( targetFragment );
		
		
		ft.commitAllowingStateLoss();
	}

	private void onCheckedChanged( RadioGroupBindingAdapters.CheckedDataWrapper wrapper )
	{
		showTab(wrapper.getCheckedId());
	}

	private void showPage( String title, boolean hasBackButton, boolean hasRightButton, int index, BaseFragment page )
	{
		this.title.set( title );
		this.hasBackButton.set( hasBackButton );
		this.hasRightButton.set( hasRightButton );
		// currentTab is static, so the value is shared across all instances.
		currentTab = index;
		showFragment( page );

		this.currentFragment = page;
	}
	
	

	private boolean needsRefresh = false;
	
	

	private void registerMessages()
	{
		// Each handler is registered with this view model as key, so the single unregister in
		// onDestroy removes them all.
		Messenger.getDefault().register(this, "token.repeat.login", ()->logout());

		Messenger.getDefault().register(this, "token.app.check.update", ()->checkUpdate());

		Messenger.getDefault().register( this, "token.hallchat.show", () -> openChat() );

		Messenger.getDefault().register( this, "token.shop.show", () -> selectShopTab() );

		Messenger.getDefault().register( this, "token.gamelist.show", () -> selectGameTab() );

		Messenger.getDefault().register( this, "token.serverlist.show", () -> selectServerTab() );

		// When the IM connection comes up, login is sent with the account's nickname, user id,
		// token and picture URL and the current game's id.
		Messenger.getDefault().register( this, "MESSAGE_IM_CONNECTED", () -> sendLogin() );

	}

	final void checkUpdate()
	{
		AppVersionChecker checker = new AppVersionChecker();
		// false means no toast when the app is already up to date.
		checker.requestCheck( activity,  false );
	}

	private void addFragments()
	{
		serverListFragment = new ServerFragment( );
		shopFragment = new ShopFragment(  );
		moreFragment = new MoreFragment(  );
		gameListFragment = new GameListFragment(  );

		FragmentManager fm = activity.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		
		ft.add(R.id.flHomePage, gameListFragment, "GameListFragment" );
		ft.hide(gameListFragment);

		ft.add(R.id.flHomePage, serverListFragment, "ServerListFragment" );
		ft.hide(serverListFragment);
		
		ft.add(R.id.flHomePage, shopFragment, "ShopFragment" );
		ft.hide(shopFragment);

		ft.add(R.id.flHomePage, moreFragment, "MoreFragment" );
		ft.hide(moreFragment);
		// All four fragments are added and hidden in one commit, so none flashes visible before
		// showTab runs.
		ft.commitAllowingStateLoss();

	}

	final void openDressShop()
	{
		// Opens ShopFragment by class in a template screen, not the shopFragment instance held for
		// the shop tab.
		TemplateUtils.startTemplate( activity, ShopFragment.class, activity.getString( R.string.me_shop ) );

		EmptyHelper.showMessage(activity,"dress_shop");
	}

	final void sendLogin()
	{
		MsgSender.sendLogin( AccountCenter.newInstance().nickName.get(), AccountCenter.newInstance().userId.get(),
					AccountCenter.newInstance().token.get(), AccountCenter.newInstance().picUrl.get(),
				SupportGameManager.getInstance().getCurretGame().getGameId() );
	}

	final void selectServerTab()
	{
		showTab( R.id.rb_1 );
	}

	final void selectGameTab()
	{
		showTab( R.id.rb_5 );
	}

	final void selectShopTab(  )
	{
		showTab( R.id.rb_3 );
	}

	final void openChat() {

		showTab( R.id.rb_2 );
	}

	final void logout()
	{
		// The account is cleared first, then ACCOUNT_LOGOUT is broadcast on "token.account", then
		// the repeat-login dialog is shown.
		AccountCenter.logout();

		Messenger.getDefault().send( IntConstant.ACCOUNT_LOGOUT, "token.account" );

		Navigator.showRepeatLoginDialog( activity );
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();

		// Removes every handler from registerMessages before the IM client is stopped.
		Messenger.getDefault().unregister( this );

		IMMain.stop();
	}
	
	
	@Override
	public void onResume()
	{
		if( needsRefresh )
		{
			needsRefresh = false;
			// checkedTab was set by the constructor's showTab, so it is non-null here. Reselecting
			// the tab also resends that tab's EmptyHelper messages.
			showTab( checkedTab.get() );
		}
		
		super.onResume();
	}
}
