/*
 * Lays out a two-column row in code: the constructor turns the XML android:text into a fixed title
 * on the left and adds an empty value label on the right, which only setText changes.
 */
package com.alvivik.multiplayer.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row: the title comes from android:text in XML, the value from setText.
 */
public class ItemView extends LinearLayout {
    private TextView valueView;

    public ItemView(Context context) {
        this(context, null);
    }

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Only android:text is requested, so it sits at index 0; when the attribute is missing,
        // getText gives null and the title stays empty.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        TextView titleView = new TextView(context);
        titleView.setText(typedArray.getText(0));
        typedArray.recycle();
        // Width 0 with weight 1 gives the title all leftover space, pushing the value to the right
        // edge.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        valueView = new TextView(context);
        addView(valueView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(String text) {
        valueView.setText(text);
    }
}
