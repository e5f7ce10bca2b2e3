/*
 * Starts TemplateActivity with the fragment's class name, a title and optional arguments as
 * extras, so one host activity can show any fragment.
 */
package com.alvivik.common.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alvivik.common.base.app.TemplateActivity;

/**
 * Opens a TemplateActivity showing one fragment under a title bar.
 */
public class TemplateUtils {

    public static void startTemplate(Context context, Class<? extends Fragment> fragment, String title) {
        // Same as the four-argument form with no arguments Bundle.
        startTemplate(context, fragment, title, null);
    }

    public static void startTemplate(Context context, Class<? extends Fragment> fragment, String title, Bundle args) {
        Intent intent = new Intent(context, TemplateActivity.class);
        intent.putExtra(TemplateActivity.EXTRA_FRAGMENT, fragment.getName());
        intent.putExtra(TemplateActivity.EXTRA_TITLE, title);
        // A null args is stored as a null extra, which is what the three-argument overload passes.
        intent.putExtra(TemplateActivity.EXTRA_ARGS, args);
        context.startActivity(intent);
    }
}
