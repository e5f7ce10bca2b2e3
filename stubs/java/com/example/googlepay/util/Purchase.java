// Stand-in for the billing module's Purchase: purchase data (JSON) with its signature.
package com.example.googlepay.util;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final String purchaseData;
    private final String signature;
    private final String sku;
    private final String developerPayload;

    /** purchaseData is JSON holding at least productId and developerPayload. */
    public Purchase(String purchaseData, String signature) throws JSONException {
        JSONObject json = new JSONObject(purchaseData);
        this.purchaseData = purchaseData;
        this.signature = signature;
        this.sku = json.optString("productId");
        this.developerPayload = json.optString("developerPayload");
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getPurchaseData() {
        return purchaseData;
    }

    public String getSignature() {
        return signature;
    }

    @Override
    public String toString() {
        return "Purchase: " + purchaseData;
    }
}
