/*
 * Drives the chat screen's two tabs, hall chat and server chat. The constructor adds both
 * fragments hidden into flChat and then shows the hall tab. Later radio-group changes arrive
 * through checkedChangeCommand and go through showTab, which flips the two visibility fields and
 * swaps the shown fragment. currentFragment remembers the shown fragment so the next swap can hide
 * it.
 */
package com.alvivik.multiplayer.view.activity.chat;

import android.databinding.ObservableField;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.alvivik.common.base.app.BaseFragment;
import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.common.binding.adapter.RadioGroupBindingAdapters;
import com.alvivik.common.command.ReplyCommand;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.view.fragment.chats.HallChatFragment;
import com.alvivik.multiplayer.view.fragment.chats.ServerChatFragment;

public class ChatViewModel extends ViewModel
{
	public ObservableField<String> title                = new ObservableField<>();
	public ObservableField<Integer> hallChatVisibility  = new ObservableField<>();
	public ObservableField<Integer> serverChatVisibility  = new ObservableField<>();
	/**
	 * Sends the whole task to the background, as the back key does in ChatActivity.
	 */
	public ReplyCommand             backCommand         = new ReplyCommand<>(() -> moveToBack());
	
	public ReplyCommand<RadioGroupBindingAdapters.CheckedDataWrapper> checkedChangeCommand = new ReplyCommand<>( (obj)-> onCheckedChanged( obj ) );
	
	private HallChatFragment hallChatFragment;
	private ServerChatFragment serverChatFragment;
	private BaseFragment currentFragment;

	ChatActivity activity;

	public ChatViewModel( ChatActivity activity )
	{
		this.activity = activity;
		// The fragments must exist before showTab below, because showFragment shows them by
		// reference.
		addFragments();

		title.set(activity.getResources().getString(R.string.hall_chat) );
		showTab(R.id.rbHallChat);
	}

	private void addFragments()
	{
		hallChatFragment = new HallChatFragment( );
		serverChatFragment = new ServerChatFragment( );
		
		FragmentManager fm = activity.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		
		ft.add(R.id.flChat, hallChatFragment, "HallChatFragment" );
		// Both fragments are added hidden in one transaction, so only showFragment decides which
		// one is visible.
		ft.hide(hallChatFragment);

		ft.add(R.id.flChat, serverChatFragment, "ServerChatFragment" );
		ft.hide(serverChatFragment);

		// Committing while allowing state loss means this does not throw if the activity's state
		// was already saved.
		ft.commitAllowingStateLoss();

	}

	private void showTab(int checkedId)
	{
		switch(checkedId)
		{
		case R.id.rbHallChat:
			hallChatVisibility.set( View.VISIBLE );
			// The other tab's indicator is set to INVISIBLE rather than GONE, so it keeps its
			// layout space.
			serverChatVisibility.set( View.INVISIBLE );
			showFragment( hallChatFragment );
			break;
		case R.id.rbServerChat:
			serverChatVisibility.set( View.VISIBLE );
			hallChatVisibility.set( View.INVISIBLE );
			showFragment( serverChatFragment );
			break;
		// An unknown id changes neither visibility nor fragment.
		default:
			break;
		}
	}
	
	private void showFragment(BaseFragment targetFragment)
	{
		FragmentManager fm = activity.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		ft.setTransition( FragmentTransaction.TRANSIT_NONE );

		// currentFragment is null only on the first call, from the constructor.
		if( currentFragment != null )
		{
			ft.hide( currentFragment );
		}
		ft.show( targetFragment );
		ft.commitAllowingStateLoss();
		
		// Stored after the commit so the next call hides this fragment. Re-selecting the same tab
		// hides and shows the same fragment in one transaction.
		currentFragment = targetFragment;
	}
	
	private void onCheckedChanged( RadioGroupBindingAdapters.CheckedDataWrapper wrapper )
	{
		showTab(wrapper.getCheckedId());
	}

	final void moveToBack()
	{
		activity.moveTaskToBack( true );
	}
	
}
