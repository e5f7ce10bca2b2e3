/*
 * Keeps a context, a window manager and a floating image view together so that one call can open
 * the chat activity and take that floating view out of the window.
 */
package com.alvivik.multiplayer.view.fragment.chats;

import android.content.Context;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alvivik.multiplayer.utils.Navigator;

public class FloatingViewHelper {
    private WindowManager windowManager;
    private ImageView floatView;
    private Context context;

    /**
     * floatView should be the view that was added through this same windowManager, since dismiss
     * removes it there.
     */
    public FloatingViewHelper(Context context, WindowManager windowManager, ImageView floatView) {
        this.context = context;
        this.windowManager = windowManager;
        this.floatView = floatView;
    }

    /**
     * The chat activity is started before the floating icon is removed.
     */
    public void dismiss(){
        Navigator.startChatActivity(context);
        windowManager.removeView(floatView);
    }
}
