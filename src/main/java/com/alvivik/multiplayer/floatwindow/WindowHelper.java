/*
 * Picks the overlay window type and the fullscreen system-UI flags to suit the running API level.
 */
package com.alvivik.multiplayer.floatwindow;

import android.os.Build;
import android.view.View;
import android.view.WindowManager;

public class WindowHelper {

    public static int getWindowType(){
        // TYPE_APPLICATION_OVERLAY exists only from Android O, so older versions use
        // TYPE_SYSTEM_ALERT.
        if( Build.VERSION.SDK_INT < Build.VERSION_CODES.O ){
            return WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        else{
            return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
    }
    public static int getSystemUiFlags(){
        // The immersive flags arrive with KitKat, so older versions get a fixed value.
        if( Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ){
            return 8;
        }
        return View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
    }
}
