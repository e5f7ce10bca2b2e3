/*
 * Both methods accept a context and message text and do nothing with them.
 */
package com.alvivik.multiplayer.utils;

import android.content.Context;

public class EmptyHelper {

    public static void showMessage(Context context, String body) {
    }

    public static void showMessageWithTitle(Context context, String body, String title) {
    }
}
