/*
 * Passes a purchase result, with its context, on to GooglePayHelper.onPurchaseResult.
 */
package com.alvivik.multiplayer.utils;

import android.content.Context;

import com.example.googlepay.PayResult;

public class PayUtils {

    public static void handlePayResult(Context context, PayResult payResult) {
        GooglePayHelper.onPurchaseResult(context, payResult);
    }
}
