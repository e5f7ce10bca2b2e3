/*
 * Asks the web API for the latest app version and compares it with the version string built into
 * the code. If they match, it can show a toast. Otherwise it opens an update dialog, which is
 * forced when the latest version's second component is higher. requestCheck stores the toast flag
 * before the asynchronous request, so checkVersion reads the value from the most recent call.
 */
package com.alvivik.multiplayer.view.activity.main;

import android.content.Context;
import android.util.Log;

import com.alvivik.common.base.web.OnResponseListener;
import com.alvivik.common.utils.ToastUtils;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.entity.LatestVersion;
import com.alvivik.multiplayer.view.dialog.CheckAppVersionDialog;
import com.alvivik.multiplayer.web.PayWebApi;

public class AppVersionChecker {

	private boolean showToastWhenLatest = false;

	private void checkVersion( final Context context,LatestVersion info ) {
		//contrast version
		try {
			if (info != null) {
				// This is an exact string match: any difference, even a lower server version,
				// leads to the dialog branch.
				if ("1.0.2"
						.compareTo(info.versionName) == 0) {
					if (showToastWhenLatest) {
						ToastUtils.showShortToast(context, context.getString( R.string.app_is_latest ));
					}
				} else {

					// Only the second dot-separated part is compared. For "1.0.2" against "1.1.0",
					// 0 < 1 gives forceUpdate true. Against "1.0.3", 0 >= 0 gives false, so the
					// dialog still shows but does not force the update.
					String curVersion = "1.0.2".split("\\.")[1];
					String latestVersion = info.versionName.split("\\.")[1];
					int curV = Integer.parseInt(curVersion);
					int latestV = Integer.parseInt(latestVersion);
					boolean forceUpdate = !(curV >= latestV);
					CheckAppVersionDialog dlg = new CheckAppVersionDialog(context, info,showToastWhenLatest, forceUpdate);
					dlg.show();
				}
			}
		}catch (Exception e) {
			// Reached when the version name has no dot or its second part is not a number; the
			// failure is only logged and no dialog appears.
			Log.d("latestVersion", "get latest version failed");
		}
	}

	public void requestCheck(final Context context, boolean showToastWhenLatest){
		this.showToastWhenLatest = showToastWhenLatest;
		PayWebApi.getAppVersion(new OnResponseListener() {
			public void onVersionReceived( LatestVersion latestVersion)  {
				checkVersion(context, latestVersion);

			}

			@Override
			public void onError(int code ,String msg) {
				// Both error callbacks show the same long toast whatever showToastWhenLatest is.
				ToastUtils.showLongToast(context, R.string.dialog_check_app_version_failed);
			}

			@Override
			public void onServerError(int responseCode) {
				ToastUtils.showLongToast(context, R.string.dialog_check_app_version_failed);
			}
			
			@Override
			public void onSuccess(Object obj)
			{
				onVersionReceived( (LatestVersion) obj );
			}
		});
	}
}
