/*
 * Keeps static handles to the running application so any code can reach it without a context being
 * passed in. onCreate sets the context and app handles, and the getters return null before it
 * runs. The current activity is whatever a caller last stored with setCurrentActivity.
 */
package com.alvivik.common.base.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {
    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static void setCurrentActivity(Activity currentActivity) {
        BaseApplication.currentActivity = currentActivity;
    }

    private static Activity currentActivity;

    public static Context getContext() {
        return context;
    }

    private static Context context;

    public static BaseApplication getApp() {
        return application;
    }

    private static BaseApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        application = this;
    }
}
