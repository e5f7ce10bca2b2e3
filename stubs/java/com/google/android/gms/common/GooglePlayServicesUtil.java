// Stand-in for the Google Play services availability check: the services are never present here.
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {
    private GooglePlayServicesUtil() {
    }

    /** 0 means available; this always answers 1 (service missing). */
    public static int isGooglePlayServicesAvailable(Context context) {
        return 1;
    }
}
