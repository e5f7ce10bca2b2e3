// Stand-in for the billing module's GooglePayActivity: answers every purchase unpaid, then closes.
package com.example.googlepay;

import android.app.Activity;
import android.os.Bundle;

import com.alvivik.common.messenger.Messenger;
import com.example.googlepay.util.Purchase;

public class GooglePayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result goes to the Messenger token the caller put under "google.pay.token".
        String token = getIntent().getStringExtra("google.pay.token");
        Purchase purchase = GooglePayManager.takePaidPurchase();
        PayResult result = purchase == null ? new PayResult(false, 0, null) : new PayResult(true, 1, purchase);
        Messenger.getDefault().send(result, token);
        finish();
    }
}
