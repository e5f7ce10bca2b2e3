/*
 * Creates the floating logo and the chat window for a Context and switches the logo between shown
 * and hidden through one click listener. The preferences context is set first because the logo
 * writes its position there when a drag ends. Construction leaves the logo showing, and the shown
 * flag tracks the latest showLogo or hideLogo call.
 */
package com.alvivik.multiplayer.floatwindow;

import android.content.Context;
import android.view.View;

import com.alvivik.multiplayer.floatwindow.views.FloatChatWindow;
import com.alvivik.multiplayer.floatwindow.views.FloatLogoView;

public class FloatController {
    private Context context = null;
    private FloatLogoView logoView = null;
    private FloatChatWindow chatWindow = null;
    private boolean shown = false;

    public FloatController( Context c){
        context = c;

        // init preferences first
        PrefsHelper.setContext(c);
        logoView = new FloatLogoView(context, clickListener);

        chatWindow = new FloatChatWindow( c );

        showLogo();
    }

    public void showLogo(){
        logoView.showLogo();
        shown = true;
    }
    public void hideLogo(){
        logoView.hideLogo();
        shown = false;
    }

    /**
     * A tap on the logo hides it, and a view tagged ID_MAIN_VIEW shows it again.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if( view.getTag() == "ID_LOGO"){
                hideLogo();
            }
            if( view.getTag() == "ID_MAIN_VIEW"){
                showLogo();
            }
        }
    };

    public void removeChatViews(){
        chatWindow.removeViews();
    }
}
