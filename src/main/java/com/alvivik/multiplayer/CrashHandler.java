/*
 * Singleton that, on the first getInstance, installs itself as the process-wide default uncaught
 * exception handler. It forwards each uncaught exception to the handler that was the default
 * before, then prints the stack trace.
 */
package com.alvivik.multiplayer;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler sInstance;
    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Map mExtras = new HashMap();

    private CrashHandler(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public static CrashHandler getInstance(Context context) {
        // Only the first caller's context is stored; later contexts are ignored.
        if (sInstance == null)
            sInstance = new CrashHandler(context);
        return sInstance;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        defaultHandler.uncaughtException(t, e);
        e.printStackTrace();
    }
}
