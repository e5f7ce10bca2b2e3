// Stand-in for the billing module's GooglePayManager: no store here, so nothing is ever paid.
package com.example.googlepay;

import android.content.Context;

import com.example.googlepay.util.Purchase;

public class GooglePayManager {
    private static final GooglePayManager instance = new GooglePayManager();
    private static Purchase paidPurchaseForTest;

    public static GooglePayManager getInstance(Context context) {
        return instance;
    }

    /** Test only: the next purchase answers paid with this Purchase. Nothing else makes one paid. */
    public static synchronized void setPaidPurchaseForTest(Purchase purchase) {
        paidPurchaseForTest = purchase;
    }

    static synchronized Purchase takePaidPurchase() {
        Purchase purchase = paidPurchaseForTest;
        paidPurchaseForTest = null;
        return purchase;
    }

    /** Nothing is held by a store here, so there is nothing to consume. */
    public void consume(Purchase purchase, boolean notify) {
    }
}
