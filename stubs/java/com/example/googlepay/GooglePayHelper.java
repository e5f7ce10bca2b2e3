// Stand-in for the billing module's GooglePayHelper: holds no store connection, so release frees nothing.
package com.example.googlepay;

import android.content.Context;

public class GooglePayHelper {
    private static final GooglePayHelper instance = new GooglePayHelper();

    public static GooglePayHelper getInstance(Context context) {
        return instance;
    }

    public void release() {
    }
}
