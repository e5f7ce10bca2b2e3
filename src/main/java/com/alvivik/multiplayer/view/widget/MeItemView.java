/*
 * Styles a plain TextView as a menu row: text and icon come from its XML attributes, and the
 * constructor only centers the content vertically and marks it clickable.
 */
package com.alvivik.multiplayer.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A clickable row of the More tab: its title (android:text) with an optional icon
 * (android:drawableLeft).
 */
public class MeItemView extends TextView {
    public MeItemView(Context context) {
        this(context, null);
    }

    public MeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // Lets the row take presses even before any click listener is set.
        setClickable(true);
    }
}
