// Stand-in for the billing module's PayResult: the answer to one purchase.
package com.example.googlepay;

import com.example.googlepay.util.Purchase;

public class PayResult {
    public final boolean success;
    /** 1 for a paid purchase (what the app forwards to its back end), 0 otherwise. */
    public final int responseCode;
    public final Purchase purchase;

    public PayResult(boolean success, int responseCode, Purchase purchase) {
        this.success = success;
        this.responseCode = responseCode;
        this.purchase = purchase;
    }
}
