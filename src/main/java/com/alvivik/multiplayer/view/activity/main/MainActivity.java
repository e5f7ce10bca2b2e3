/*
 * Hosts the home screen. It binds a MainViewModel into activity_main and listens on the
 * "token.google.pay" messenger channel for PayResult objects, passing successful ones to PayUtils.
 * Two back presses within a second finish the activity. Each resume marks it as App's current
 * activity, obtains the Google Pay helper and passes EmptyHelper the Play services flag and
 * "home_view". onDestroy releases that helper.
 */
package com.alvivik.multiplayer.view.activity.main;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.SystemClock;

import com.example.googlepay.GooglePayHelper;
import com.example.googlepay.PayResult;
import com.alvivik.common.base.app.BaseActivity;
import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.common.messenger.Messenger;
import com.alvivik.common.utils.ToastUtils;
import com.alvivik.multiplayer.App;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.databinding.ActivityMainBinding;
import com.alvivik.multiplayer.utils.AppUtils;
import com.alvivik.multiplayer.utils.EmptyHelper;
import com.alvivik.multiplayer.utils.PayUtils;

public class MainActivity extends BaseActivity
{
	/**
	 * Holds the uptime of the last two back presses, oldest first; both start at zero.
	 */
	private long[] recentBackTimes = new long[ 2 ];

	@Override
	protected ViewModel getViewModel()
	{
		return createViewModel();
	}

	@Override
	protected void bindViewModel( ViewDataBinding binding, ViewModel viewModel )
	{
		setBindingModel( (ActivityMainBinding) binding, (MainViewModel) viewModel );
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_main;
	}

	protected MainViewModel createViewModel()
	{
		return new MainViewModel( this );
	}

	protected void setBindingModel( ActivityMainBinding activityMainBinding, MainViewModel viewModel )
	{
		activityMainBinding.setViewModel( viewModel );

		// Failed pay results arrive here too but are dropped in handleGooglePayResult.
		Messenger.getDefault().register( this, "token.google.pay", PayResult.class, ( payResult ) -> { handleGooglePayResult( payResult ); } );
	}

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		super.onActivityResult( requestCode, resultCode, data );
	}

	@Override
	public void onBackPressed()
	{
		// Shifts the window left, dropping the oldest press, then appends the current time. With
		// presses at 5000 and 5600 ms, the array is [5000, 5600] and 5600 - 5000 = 600 < 1000, so
		// the activity finishes. On the very first press the oldest slot is 0, so the toast shows
		// unless uptime is under a second.
		System.arraycopy( recentBackTimes, 1, recentBackTimes, 0, recentBackTimes.length - 1 );
		recentBackTimes[ recentBackTimes.length - 1 ] = SystemClock.uptimeMillis();

		if( SystemClock.uptimeMillis() - recentBackTimes[ 0 ] < 1000 ) //双击退出
		{
			finish();
		}
		else
		{
			ToastUtils.showShortToast( this, R.string.exit );
		}

	}
	@Override
	protected void onDestroy()
	{
		// The helper is released before the base teardown, balancing the getInstance call made on
		// each resume.
		GooglePayHelper.getInstance( this ).release();
		super.onDestroy();
	}

	final void handleGooglePayResult( PayResult result )
	{
		if( result.success )
		{
			PayUtils.handlePayResult( this, result );
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		App.setCurrentActivity( this );

		// The returned helper is discarded; only the call with this activity matters here.
		GooglePayHelper.getInstance( this );

		if( AppUtils.isGooglePlayServicesAvailable( this ) )
		{
			// Google Play services availability is passed as the string "1" or "0" under
			// "has_googleplay".
			EmptyHelper.showMessageWithTitle( this, "has_googleplay", "1" );
		}
		else
		{
			EmptyHelper.showMessageWithTitle( this, "has_googleplay", "0" );
		}

		EmptyHelper.showMessage( this, "home_view" );
	}
}
