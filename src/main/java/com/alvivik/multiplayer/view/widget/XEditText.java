/*
 * Adds no behaviour to EditText; both constructors only pass through, so XML attributes apply
 * exactly as for a plain EditText.
 */
package com.alvivik.multiplayer.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class XEditText extends EditText {
    public XEditText(Context context) {
        super(context);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
