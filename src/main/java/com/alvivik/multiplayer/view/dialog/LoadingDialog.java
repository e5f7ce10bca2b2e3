/*
 * Shows a full-screen loading animation and closes itself when a
 * "MESSAGE_APP_LOADING_DIALOG_CLOSE" broadcast arrives. init sets the layout, starts the frame
 * animation and registers the receiver on the context it is given. dismiss reverses this: it
 * unregisters from Messenger and from the receiver and stops the animation.
 */
package com.alvivik.multiplayer.view.dialog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.alvivik.common.dialog.FullScreenDialog;
import com.alvivik.common.messenger.Messenger;
import com.alvivik.multiplayer.R;

public class LoadingDialog extends FullScreenDialog {
    /**
     * Created at most once per dialog. The null check in init keeps a repeated init from
     * registering a second receiver.
     */
    private LoadingDialogReceiver closeReceiver;
    private Context hostContext;
    private AnimationDrawable loadingAnimation;


    public LoadingDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void dismiss() {
        try {
            // super.dismiss runs first. If unregisterReceiver throws IllegalArgumentException, for
            // example when the receiver is not registered, the exception is caught and printed and
            // the animation is not stopped.
            super.dismiss();
            Messenger.getDefault().unregister(this);
            hostContext.unregisterReceiver(closeReceiver);
            if (loadingAnimation.isRunning()) {
                loadingAnimation.stop();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void init(Context context) {
        super.init(context);
        hostContext = context;
        setContentView(R.layout.dialog_app_loading);
        ImageView ivLoading = findViewById(R.id.ivLoading);
        // The view's background must be an AnimationDrawable, otherwise this cast throws
        // ClassCastException.
        loadingAnimation = (AnimationDrawable)ivLoading.getBackground();
        if (!loadingAnimation.isRunning()) {
            loadingAnimation.start();
        }
        if (closeReceiver == null) {
            closeReceiver = new LoadingDialogReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("MESSAGE_APP_LOADING_DIALOG_CLOSE");
            hostContext.registerReceiver(closeReceiver, filter);
        }
    }


    public class LoadingDialogReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "MESSAGE_APP_LOADING_DIALOG_CLOSE":
                    // Only a showing dialog is closed. When the receiving context is an Activity
                    // that is finishing, the dialog is left alone.
                    if (LoadingDialog.this.isShowing()) {
                        if (context instanceof Activity) {
                            if (!((Activity) context).isFinishing()) {
                                LoadingDialog.this.dismiss();
                            }
                        } else {
                            LoadingDialog.this.dismiss();
                        }
                    }
                    break;
            }
        }
    }
}
