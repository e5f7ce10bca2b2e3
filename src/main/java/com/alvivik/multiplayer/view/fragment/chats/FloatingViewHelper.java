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
     * The chat activity is started before the floating icon is removed. All three fields must be
     * set before this call.
     */
    public void dismiss(){
        Navigator.startChatActivity(context);
        windowManager.removeView(floatView);
    }
}
