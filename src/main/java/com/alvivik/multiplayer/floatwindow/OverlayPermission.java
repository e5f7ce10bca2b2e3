/*
 * Tells whether overlay windows may be drawn: from Android M the user's overlay setting decides,
 * while older versions always allow it.
 */
package com.alvivik.multiplayer.floatwindow;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class OverlayPermission {

    public static boolean hasOverlayPermission(Context context){
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            return Settings.canDrawOverlays(context);
        }
        return true;
    }
}
