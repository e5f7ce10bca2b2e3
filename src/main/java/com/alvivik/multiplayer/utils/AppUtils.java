/*
 * Static helpers used across screens. They build locale text, show an ad banner to non-privileged
 * accounts only, copy device fields into a login or register form, hold a global display-metrics
 * reference and check for Google Play services. The locale and banner helpers read global state:
 * the App context and the AccountCenter instance.
 */
package com.alvivik.multiplayer.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.alvivik.common.utils.CommonHelper;
import com.alvivik.multiplayer.App;
import com.alvivik.multiplayer.entity.AccountCenter;
import com.alvivik.multiplayer.web.request.LoginRegisterAccountForm;

import java.util.Locale;

public class AppUtils {

    /**
     * Stays null until setDisplayMetrics is called, so readers must handle null.
     */
    public static DisplayMetrics displayMetrics = null;

    /**
     * 获取系统中对应的语言
     *
     * @return 语言中对应的国家，如"zh_CN"
     */
    public static String getLocaleString() {
        String locale = null;

        try {
            Locale l = App.getContext().getResources().getConfiguration().locale;
            // Language "zh" with country "CN" gives "zh_CN"; a locale with no country still keeps
            // the underscore, as "en_".
            locale = String.format("%s_%s", l.getLanguage(), l.getCountry());
        } catch (Exception e) {
            // Any failure while reading the configuration falls back to this fixed value instead
            // of returning null.
            locale = "en_US";
        }

        return locale;
    }


    /**
     * 加载广告条，特权用户隐藏广告条
     *
     * @param context 上下文
     * @param adView  广告条
     */
    public static void loadAdBanner(Context context, final AdView adView) {
        // Privileged accounts never reach the ad SDK: the banner is hidden and no ad is requested.
        if (AccountCenter.newInstance().isPrivilUser()) {
            adView.setVisibility(View.GONE);
        } else {
            // The SDK is initialized with the banner's unit id on every non-privileged call,
            // before the load request.
            MobileAds.initialize(context, adView.getAdUnitId());
            adView.setVisibility(View.VISIBLE);
            adView.loadAd(new AdRequest.Builder().build());
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Shows the banner again once the ad has loaded.
                    adView.setVisibility(View.VISIBLE);
                    super.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }
            });
        }
    }

    /**
     * 填充设备相关信息
     *
     * @param context 上下文
     * @param form    表单
     */
    public static void fillDeviceInfo(Context context, LoginRegisterAccountForm form) {

        // 操作系统版本
        form.setOsVersion(Build.VERSION.RELEASE);

        // 设备类型
        form.setDeviceType("Android:" + Build.MODEL);

        // 设备唯一编号
        String deviceUUID = CommonHelper.getDeviceUUID(context);
        // The form now holds the OS release, "Android:" plus the model (model "X1" gives
        // "Android:X1") and the UUID from CommonHelper.
        form.setDeviceUUID(deviceUUID);

    }

    /**
     * 设置显示度量信息引用
     *
     * @param dm 当前设备的显示度量信息
     */
    public static void setDisplayMetrics(DisplayMetrics dm) {
        displayMetrics = dm;
    }

    /**
     * 检测Google Play服务是否可用
     *
     * @param context 上下文
     * @return 可用时返回 true
     */
    public static boolean isGooglePlayServicesAvailable(Context context) {
        // A status of 0 is the library's success code; any other status, such as a missing or
        // outdated service, gives false.
        return com.google.android.gms.common.GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) == 0;
    }
}
