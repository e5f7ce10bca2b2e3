/*
 * Builds the version line for the about screen once, in the constructor, by reading the app's own
 * package info.
 */
package com.alvivik.multiplayer.view.fragment.mine.about;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.ObservableField;

import com.alvivik.common.base.viewmodel.ViewModel;
import com.alvivik.multiplayer.R;

public class AboutViewModel extends ViewModel {
    /**
     * Starts as an empty string and stays empty if the package lookup throws.
     */
    public ObservableField<String> version = new ObservableField<>("");

    private Context context;

    public AboutViewModel(Context context) {
        this.context = context;
        loadVersionInfo();
    }

    private void loadVersionInfo() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // For example, with versionName 1.2 and versionCode 12 the text is the about_version
            // string followed by "1.2 build 12".
            version.set(context.getString(R.string.about_version) + info.versionName + " build " + info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
