// Stand-in for Google Mobile Ads' AdView: a plain blank banner that loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad unit is configured here. */
    public String getAdUnitId() {
        // Null here; Mobile Ads returns the ad unit id set in XML or by setAdUnitId.
        return null;
    }

    /** No ad ever loads, so the listener is never called. */
    public void setAdListener(AdListener listener) {
    }

    /** Loads nothing. */
    public void loadAd(AdRequest request) {
    }
}
