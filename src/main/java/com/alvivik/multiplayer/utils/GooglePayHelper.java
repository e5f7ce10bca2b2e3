/*
 * Handles a finished store purchase. A purchase whose developer payload matches the logged-in
 * user's id is reported to the game server. It is consumed through GooglePayManager once the
 * server accepts it or answers with one specific error code. Outcomes are shown as short toasts.
 */
package com.alvivik.multiplayer.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.example.googlepay.GooglePayManager;
import com.example.googlepay.PayResult;
import com.example.googlepay.util.Purchase;
import com.alvivik.common.base.web.OnResponseListener;
import com.alvivik.common.utils.ToastUtils;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.entity.AccountCenter;
import com.alvivik.multiplayer.entity.BuyParam;
import com.alvivik.multiplayer.web.PayWebApi;

public class GooglePayHelper {

    public static void onPurchaseResult(Context context, PayResult payResult) {
        // Needs both a purchase object and a response code of 1; any other result is ignored.
        if (payResult.purchase != null && payResult.responseCode == 1) {
            sendPurchaseToServer(context, payResult.purchase);
        }
    }

    private static void sendPurchaseToServer(final Context context, final Purchase purchase) {
        Log.i("recharge", "recharge: " + purchase.toString());
        // Purchases whose payload belongs to another user are dropped without contacting the
        // server or showing a message.
        if (isPurchaseOwnedByUser(purchase)) {
            BuyParam buyParam = new BuyParam();
            buyParam.setSignature(purchase.getSignature());
            buyParam.setPurchaseData(purchase.getPurchaseData());
            buyParam.setSku(purchase.getSku());

            PayWebApi.buyProp(context, buyParam, new OnResponseListener() {
                @Override
                public void onError(int i, String s) {
                    // On error 5003 the purchase is still consumed; every other error code shows
                    // the failure toast and leaves it unconsumed.
                    if (i == 5003) {
                        GooglePayManager.getInstance(context).consume(purchase, true);
                    } else {
                        ToastUtils.showShortToast(context, R.string.buy_failed);
                    }
                }

                @Override
                public void onSuccess(Object o) {
                    ToastUtils.showShortToast(context, R.string.buy_success);
                    // Consumption follows the success toast, so a server or network failure leaves
                    // the purchase unconsumed.
                    GooglePayManager.getInstance(context).consume(purchase, true);
                }

                @Override
                public void onServerError(int s) {
                    ToastUtils.showShortToast(context, R.string.buy_failed);
                }
            });
        }
    }

    public static boolean isPurchaseOwnedByUser(Purchase purchase) {
        // Compares text, so user id 42 matches only a payload of exactly "42"; a null purchase
        // gives false.
        return purchase != null && TextUtils.equals(purchase.getDeveloperPayload(), String.valueOf(AccountCenter.newInstance().userId.get()));
    }
}
