/*
 * Runs the chat screen. It gives the base activity a ChatViewModel, binds it into
 * ActivityChatBinding and uses the activity_chat layout. The back key sends the whole task to the
 * background instead of closing the screen. Each resume is forwarded to the view model before the
 * base resume runs.
 */
package com.alvivik.multiplayer.view.activity.chat;

import android.databinding.ViewDataBinding;
import android.view.KeyEvent;

import com.alvivik.common.base.app.BaseActivity;
import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.databinding.ActivityChatBinding;

public class ChatActivity extends BaseActivity
{
	@Override
	protected ViewModel getViewModel()
	{
		return createViewModel();
	}

	@Override
	protected void bindViewModel( ViewDataBinding binding, ViewModel viewModel )
	{
		setBindingModel( (ActivityChatBinding) binding, (ChatViewModel) viewModel );
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_chat;
	}

	protected ChatViewModel createViewModel()
	{
		return new ChatViewModel( this );
	}

	protected void setBindingModel( ActivityChatBinding activityChatBinding, ChatViewModel viewModel )
	{
		activityChatBinding.setViewModel( viewModel );
	}

	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event )
	{
		if( keyCode == KeyEvent.KEYCODE_BACK )
		{
			// Only the first key-down of a back press acts; auto-repeat events from a held key are
			// ignored.
			if( event.getRepeatCount() == 0 )
			{
				moveTaskToBack( true );
			}
		}
		// True is returned for every key, back or not, so no key reaches the default handling.
		return true;
	}

	@Override
	public void onResume()
	{
		( (ChatViewModel) viewModel ).onResume();

		super.onResume();
	}
}
