/*
 * Builds three overlay windows through the WindowManager: a 200 dp chat list near the top-left, a
 * small logo near the top centre, and a full-screen view kept detached until the logo is tapped.
 * Construction attaches the list and the logo at once. It then wires the list to an adapter and
 * subscribes to Messenger talk events, so each incoming line is appended. Tapping the logo swaps
 * it for the full view. removeViews is the teardown: it unsubscribes and detaches whichever of the
 * three windows is attached.
 */
package com.alvivik.multiplayer.floatwindow.views;

import android.content.Context;
import android.graphics.PixelFormat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alvivik.common.messenger.Messenger;
import com.alvivik.multiplayer.floatwindow.WindowHelper;
import com.alvivik.multiplayer.translate.R;
import com.alvivik.multiplayer.translate.entity.TalkInfo;

import rx.functions.Action1;

public class FloatChatWindow{

    private WindowManager windowManager = null;
    private View fullView = null;
    private View listView = null;
    private Context context = null;
    private ImageView logoImage = null;
    private WindowManager.LayoutParams fullParams = null;
    private WindowManager.LayoutParams listParams = null;
    private WindowManager.LayoutParams logoParams = null;

    private FloatChatAdapter adapter = null;
    private FloatChatAdapter secondAdapter = null;


    /**
     * The views must exist before setupChatList, which looks up the RecyclerView inside listView.
     */
    public FloatChatWindow(Context c){
        context = c;
        createViews();
        setupChatList();
    }

    public void createViews(){
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // get density
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // At density 2.75, for example, the 200 dp list becomes 550 px square and the 30 dp logo
        // 82 px.
        float density = metrics.density;

        ///--------------
        // full view is used to occupy the entire screen, so that user's touch could be captured.
        ///--------------
        fullParams = new WindowManager.LayoutParams();
        fullParams.type = WindowHelper.getWindowType();
        fullParams.gravity = Gravity.LEFT | Gravity.TOP;
        fullParams.format = PixelFormat.RGBA_8888;
        {
            // Only FLAG_NOT_TOUCH_MODAL is set, so once attached this screen-sized window receives
            // touches anywhere on screen and can also take key focus.
            fullParams.flags =
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        }
        // It is inflated here but attached only when the logo is tapped.
        fullView = LayoutInflater.from(context).inflate(R.layout.float_chat_full_view, null);

        // fullscreen
        fullView.setSystemUiVisibility(
                WindowHelper.getSystemUiFlags()
        );

        fullParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        fullParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        fullParams.x = 0;
        fullParams.y = 0;

        //------------
        // second list view, used to show the chat list
        //------------
        listParams = new WindowManager.LayoutParams();
        listParams.type = WindowHelper.getWindowType();
        listParams.gravity = Gravity.LEFT | Gravity.TOP;
        listParams.format = PixelFormat.RGBA_8888;

        // FLAG_NOT_TOUCHABLE lets taps on the chat list pass through to whatever lies beneath it.
        listParams.flags =
                0 |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                        0;

        listView = LayoutInflater.from(context).inflate(R.layout.float_chat_list_view, null );

        // fullscreen
        listView.setSystemUiVisibility(
                WindowHelper.getSystemUiFlags()
        );
        listParams.width = (int)(200 * density);
        listParams.height = (int)(200 * density);

        // With LEFT|TOP gravity, the list sits 10 dp from the left edge and 20 dp from the top
        // edge.
        listParams.x = (int)(10 * density);
        listParams.y = (int)(20 * density);
        windowManager.addView(listView, listParams);

        //-----------------
        // logo view
        //-----------------
        logoImage = new ImageView(context);
        logoImage.setSystemUiVisibility(WindowHelper.getSystemUiFlags());
        logoImage.setTag("ID_LOGO");
        logoImage.setBackgroundResource(R.drawable.float_icon);
        // A tap swaps the logo for the full view, and nothing in this class attaches the logo
        // again, so removeViews has to check which views are attached.
        logoImage.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                windowManager.addView( fullView, fullParams);
                windowManager.removeView(logoImage);
            }
        });


        logoParams = new WindowManager.LayoutParams();
        logoParams.type = WindowHelper.getWindowType();
        logoParams.format = PixelFormat.RGBA_8888;
        logoParams.width = (int)(30 * density);
        logoParams.height = (int)(30 * density);
        logoParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        logoParams.x = 0;
        // With TOP gravity this shifts the logo 56 dp upward from the top edge, e.g. -112 px at
        // density 2.
        logoParams.y = -(int)(56 * density);
        // FLAG_NOT_FOCUSABLE keeps the logo from taking key focus, and NOT_TOUCH_MODAL sends
        // touches outside its 30 dp square to other windows.
        logoParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        windowManager.addView(logoImage, logoParams);


        //---------------------
        View.OnSystemUiVisibilityChangeListener onSystemUiVisibilityChangeListener = new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                Log.i("multiplayer", "systemuichange");
            }
        };

        fullView.setOnSystemUiVisibilityChangeListener(onSystemUiVisibilityChangeListener);
        logoImage.setOnSystemUiVisibilityChangeListener(onSystemUiVisibilityChangeListener);
        listView.setOnSystemUiVisibilityChangeListener(onSystemUiVisibilityChangeListener);
    }


    /**
     * Requires createViews to have run, since it finds the RecyclerView inside listView;
     * registering with this instance as owner is what removeViews later undoes.
     */
    void setupChatList(){

        RecyclerView chatList = (RecyclerView)listView.findViewById(R.id.vip_desc_list);
        LinearLayoutManager llmanager = new LinearLayoutManager(context);

        chatList.setLayoutManager(llmanager);
        adapter = new FloatChatAdapter(llmanager);

        chatList.setAdapter( adapter );

        // Seeds the list with one fixed message, shown as "[Room]tianxia: just a test".
        ChatMessage msg = new ChatMessage("tianxia", 1, "just a test");
        adapter.addMessage(msg);

        // Translate delivers room talk on the main thread; each line shows as a room message.
        Messenger.getDefault().register(this, "MESSAGE_TRANSLATESERVER_TALK", TalkInfo.class, new Action1<TalkInfo>() {
            @Override
            public void call(TalkInfo talk) {
                // Every talk line uses role 1, so it is labelled Room whoever sent it.
                adapter.addMessage(new ChatMessage(talk.fromUserName, 1, talk.content));
            }
        });
    }

    public void removeViews(){
        // Unsubscribing first stops further addMessage calls once the windows are gone.
        Messenger.getDefault().unregister(this);
        // only views currently attached can be removed; the logo and the full view are never attached at the same time
        if (logoImage.getParent() != null) {
            windowManager.removeView(logoImage);
        }
        if (listView.getParent() != null) {
            windowManager.removeView(listView);
        }
        if (fullView.getParent() != null) {
            windowManager.removeView(fullView);
        }
    }
}
