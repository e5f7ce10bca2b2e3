/*
 * Configures a given WebView once, at creation. It turns on JavaScript, DOM and database storage
 * and cache-first loading, with an app cache under the app's files directory. It also attaches a
 * client that logs activity and keeps every navigation inside the same view. The helper keeps only
 * the context, not the WebView.
 */
package com.alvivik.multiplayer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewHelper {

    private static final String TAG = WebViewHelper.class.getSimpleName();

    private Context context;


    private WebViewHelper(WebView webView, Context context) {
        this.context = context;
        // Settings are applied during construction, so calling create is the only step callers
        // need.
        configureSettings(webView, context.getFilesDir().getAbsolutePath());
    }


    private class LoggingWebViewClient extends WebViewClient {

        @Override
        public void onLoadResource(WebView view, String url) {
            // Logs every resource the page requests, such as images and scripts, at info level.
            Log.i(TAG, "onLoadResource url=" + url);
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.e(TAG, "onPageStarted");
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webview, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the URL in this same view and returns true, so link clicks do not open another
            // app or browser.
            Log.i(TAG, "intercept url=" + url);
            view.loadUrl(url);
            return true;
        }

    }

    public static WebViewHelper create(WebView webView, Context context) {
        return new WebViewHelper(webView, context);
    }

    private void configureSettings(@NonNull WebView webView, String pathBase) {

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        // 设置缓存模式：优先使用本地缓存，没有缓存时从网络加载
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // 开启 DOM storage API 功能
        webView.getSettings().setDomStorageEnabled(true);

        //开启 database storage API 功能
        webView.getSettings().setDatabaseEnabled(true);
        // For a files directory "/files" this gives "/files/webcache"; the database and the app
        // cache share this directory.
        String cacheDirPath = pathBase + "/" + "webcache";
        Log.i(TAG, "cachePath=" + cacheDirPath);
        //设置数据库缓存路径
        webView.getSettings().setDatabasePath(cacheDirPath);

        //设置 Application Caches 缓存目录
        webView.getSettings().setAppCachePath(cacheDirPath);

        //开启 Application Caches 功能
        webView.getSettings().setAppCacheEnabled(true);

        //缓存容量30M
        webView.getSettings().setAppCacheMaxSize(30 * 1024 * 1024);

        // Replaces any client set on this view earlier, so this client's logging and navigation
        // handling take over.
        webView.setWebViewClient(new LoggingWebViewClient());
    }


}
