/*
 * Static helper that passes text unchanged to the given ItemView's setText.
 */
package com.alvivik.multiplayer.itemtext;

import com.alvivik.multiplayer.view.widget.ItemView;

public class ItemTextHelper {

    public static void setItemText(ItemView view, String text) {
        view.setText(text);
    }

}
