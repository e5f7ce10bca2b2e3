/*
 * Shows toasts from a string resource or plain text; showToast is the short-duration form under
 * another name.
 */
package com.alvivik.common.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showShortToast(Context context, int resId) {
        // Toast.makeText needs a thread with a Looper, so these are meant for the main thread.
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, int resId) {
        // The only long-duration variant, and it takes a resource id only.
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    public static void showToast(Context context, int resId) {
        showShortToast(context, resId);
    }

    public static void showToast(Context context, String text) {
        showShortToast(context, text);
    }
}
