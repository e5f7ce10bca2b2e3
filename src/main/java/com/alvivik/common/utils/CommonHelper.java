/*
 * Small device and app helpers: a per-installation UUID kept through SharedUtils, the default
 * locale as a string, a check for an installed package, a storage permission request, and
 * android.resource Uris for resource ids.
 */
package com.alvivik.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.alvivik.common.config.CommonSharedConstant;
import com.alvivik.common.config.IntConstant;

import java.util.Locale;
import java.util.UUID;

public class CommonHelper {

    /**
     * A random UUID made on first use and kept in preferences, so it stays the same for this
     * installation.
     */
    public static String getDeviceUUID(Context context) {
        String uuid = SharedUtils.getString(context, CommonSharedConstant.APP_VISITOR_UUID);
        // A missing key comes back as the empty default of SharedUtils.getString, so the first
        // call generates and stores a UUID and every later call reads the same value back.
        if (uuid == null || uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            SharedUtils.putString(context, CommonSharedConstant.APP_VISITOR_UUID, uuid);
        }
        return uuid;
    }

    /**
     * Language and country, e.g. "en_US".
     */
    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        // A locale with no country still gets the underscore, so English alone gives "en_".
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    /**
     * Language code alone, e.g. "en".
     */
    public static String getPureLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * True when the package manager knows the name, meaning the package is installed; the
     * NameNotFoundException of the lookup is the false answer.
     */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void requestWriteStorage(Activity activity) {
        // Requests only when not yet granted, so an already granted permission gives no callback;
        // the answer reaches the activity's onRequestPermissionsResult under
        // WRITE_EXTERNAL_STORAGE_REQUEST_CODE, where PermissionUtils.checkPermission can read it.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    IntConstant.WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
        }
    }

    public static Uri resourceIdToUri(Context context, int resId) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resId);
    }
}
