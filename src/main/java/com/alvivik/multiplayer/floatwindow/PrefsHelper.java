/*
 * Keeps floating-window settings as strings in the private FLOAT_PREF preferences file, reached
 * through a Context that setContext must store before any read or write.
 */
package com.alvivik.multiplayer.floatwindow;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvivik.multiplayer.floatwindow.entity.Position;

public class PrefsHelper {

    private static Context appContext;

    public static SharedPreferences getPrefs(){
        return appContext.getSharedPreferences("FLOAT_PREF", Context.MODE_PRIVATE);
    }

    public static void savePosition(float x, float y) {
        Position pos = new Position(x, y);
            // The position is stored as Position's text form, so any reader must parse that
            // format.
            saveString("FLOAT_ICON_POSITION", pos.toString());
    }

    public static void setContext(Context context){
        appContext = context;
    }

    public static void saveString(String key, String str){
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString( key, str);
        // commit writes to disk before returning.
        editor.commit();
    }
}
