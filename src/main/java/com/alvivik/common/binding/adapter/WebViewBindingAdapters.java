/*
 * Renders an HTML string in a WebView as UTF-8 text/html; null or empty input leaves the current
 * page showing.
 */
package com.alvivik.common.binding.adapter;

import android.text.TextUtils;
import android.webkit.WebView;

public class WebViewBindingAdapters {
    public static void loadHtml(WebView webView, String html) {
        if (!TextUtils.isEmpty(html)) {
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
    }
}
