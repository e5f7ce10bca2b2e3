/*
 * Bound Android service whose onBind returns the one DownloadBinder created with the service, so
 * every client that binds receives that same instance.
 */
package com.alvivik.multiplayer.utils.breakpoint;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class DownloadService extends Service {

    private DownloadCallback callback = new DownloadCallback() {

    };

    public DownloadService() {
    }
    private DownloadBinder binder = new DownloadBinder();


    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class DownloadBinder extends Binder{

    }
}
