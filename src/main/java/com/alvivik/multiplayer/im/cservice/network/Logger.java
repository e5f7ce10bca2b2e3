/*
 * Android log wrappers that tag every network message with "im network".
 */
package com.alvivik.multiplayer.im.cservice.network;

import android.util.Log;

public class Logger {
    public static void info(String str){
        Log.i("im network",str);
    }

    public static void warn(String str) {

        Log.w("im network",str);
    }
}
