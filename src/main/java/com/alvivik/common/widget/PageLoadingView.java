/*
 * A FrameLayout built in code that stacks a ProgressBar and a TextView at its centre and shows
 * either or both according to the two arguments of show.
 */
package com.alvivik.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Placeholder over an empty list: a progress indicator while loading, or the empty text.
 */
public class PageLoadingView extends FrameLayout {
    private ProgressBar progressBar;
    private TextView emptyText;

    public PageLoadingView(Context context) {
        // Code-built views use this form; the two-argument constructor also serves XML inflation.
        this(context, null);
    }

    public PageLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        // Both children are centred and overlap; the text is added second, so it draws above the
        // progress bar when both are visible.
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        emptyText = new TextView(context);
        addView(emptyText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * A null text hides the empty message.
     */
    public void show(boolean loading, String text) {
        // Loading and text are independent: show(true, null) gives only the spinner, show(false,
        // "No data") only the text, and show(true, "Wait") both.
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        emptyText.setText(text);
        emptyText.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }
}
