/*
 * Application entry point: after BaseApplication's own setup it installs the crash handler and
 * calls AccountCenter.getAccountInfo, both before any activity starts.
 */
package com.alvivik.multiplayer;

import com.alvivik.common.base.app.BaseApplication;
import com.alvivik.multiplayer.entity.AccountCenter;

public class App extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        CrashHandler.getInstance(this);
        AccountCenter.getAccountInfo();
    }
}
