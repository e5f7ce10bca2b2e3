/*
 * Adds nothing to LinearLayout beyond its own type; children, orientation and look all come from
 * the XML that inflates it.
 */
package com.alvivik.multiplayer.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The card of a game or server row; its children come from the layout.
 */
public class ServerItemView extends LinearLayout {
    public ServerItemView(Context context) {
        this(context, null);
    }

    public ServerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
