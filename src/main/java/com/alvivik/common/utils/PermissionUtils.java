/*
 * Reads the outcome of a runtime permission request and tells the user which permissions were
 * refused.
 */
package com.alvivik.common.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alvivik.common.R;

public class PermissionUtils {

    /**
     * True when a request answered and granted every permission.
     */
    public static boolean checkPermission(int[] grantResults) {
        // An empty array is what Android delivers when the request was interrupted, so it counts
        // as not granted rather than as vacuously granted.
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void showPermissionsToast(Activity activity, String[] permissions) {
        // Names are joined with ", " into the permission_denied format, so two names give "A, B".
        ToastUtils.showShortToast(activity, activity.getString(R.string.permission_denied, TextUtils.join(", ", permissions)));
    }
}
