/*
 * Reads the system display density once, when the class loads, so views can turn dp sizes into
 * pixels without needing a Context.
 */
package com.alvivik.multiplayer.floatwindow;

import android.content.res.Resources;

public class DisplayConfig {

    private static int scaleMode;

    private static float density;

    private static FloatController sharedInstance = null;

    static{
        scaleMode = 1;
        density = Resources.getSystem().getDisplayMetrics().density;
    }

    public static float getDensity(){
        return density;
    }
}
