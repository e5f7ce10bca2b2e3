/*
 * Manages a draggable 30 dp logo overlay that starts 56 dp above the screen centre. showLogo and
 * hideLogo attach and detach it through the shown flag, which also gates touch and click handling.
 * During a touch sequence the window follows each finger step. On release the touch is treated as
 * a tap, which passes the logo to the caller's click handler, or as a drag; in both cases the
 * release point is saved through PrefsHelper, whose context must be set before the first drag
 * ends.
 */
package com.alvivik.multiplayer.floatwindow.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alvivik.multiplayer.floatwindow.DisplayConfig;
import com.alvivik.multiplayer.floatwindow.PrefsHelper;
import com.alvivik.multiplayer.floatwindow.WindowHelper;
import com.alvivik.multiplayer.translate.R;

public class FloatLogoView {
    private Context context = null;
    private int offsetY;
    private int offsetX;
    private float lastRawX;
    private float lastRawY;

    @SuppressLint("ClickableViewAccessibility")
    private View.OnTouchListener touchListener = new View.OnTouchListener(){
        float downX , downY, lastX, lastY;
        // The touch slop is 9 dp, e.g. 27 px at density 3, and is computed once when the listener
        // is created.
        int slopPx = (int)(9.0F*DisplayConfig.getDensity());

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            float x = event.getRawX();
            float y = event.getRawY();
            // do nothing unless logo shown
            if( !shown){
                return false;
            }
            switch( event.getAction() ){
                case MotionEvent.ACTION_DOWN:
                    downX=x;
                    downY=y;
                    lastX = x;
                    lastY = y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    try{
                        // The window moves by the delta since the previous event; the int cast
                        // drops the fraction, so a 3.7 px step moves it 3 px, and the 0.7 px is
                        // lost because lastX still advances fully.
                        params.x = (int)(params.x + (x - lastX));
                        params.y = (int)(params.y + (y - lastY));
                        // updateViewLayout throws if the logo is not attached; the failure is
                        // ignored and lastX and lastY stay put, so the next move includes this
                        // step's delta.
                        windowManager.updateViewLayout(logo, params);
                        lastX = x;
                        lastY = y;
                    }
                    catch (Exception ex){

                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // check if it is the click?
                    if( (Math.abs(x-downX) <= slopPx) && (Math.abs(y - downY)<= slopPx) ){
                        clickHandler.onClick(logo);
                    }

                    // The saved x is relative to the screen's horizontal centre, e.g. 700 on a
                    // 1080 px screen becomes 160; offsetY is never assigned, so y is saved as the
                    // raw screen value.
                    savePosition(x - offsetX, y - offsetY);
                    lastRawX = x;
                    lastRawY = y;
                    break;
                default:
                    break;
            }
            // Returning false leaves the event to the view's own handling, so its click listener
            // can still run.
            return false;
        }
    };

    private boolean shown = false;
    private View.OnClickListener clickHandler = null;
    private WindowManager.LayoutParams params = null;
    private ImageView logo = null;
    private WindowManager windowManager = null;


    /**
     * Clicks are forwarded to the caller's handler only while the logo is attached.
     */
    public View.OnClickListener logoClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            if( shown ){
                clickHandler.onClick( logo );
            }
        }
    };

    /**
     * Builds the view and its layout but does not attach it; showLogo does that.
     */
    public FloatLogoView(Context c, View.OnClickListener listener){
        context = c;
        clickHandler = listener;

        windowManager = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);

        logo = new ImageView( context );
        logo.setTag("ID_LOGO");
        logo.setBackgroundResource(R.drawable.float_icon);
        logo.setOnClickListener(logoClickListener);
        logo.setOnTouchListener(touchListener);


        params = new WindowManager.LayoutParams();
        params.type = WindowHelper.getWindowType();
        params.format = PixelFormat.RGBA_8888;
        params.width = (int)(30 * DisplayConfig.getDensity());
        params.height = (int)(30 * DisplayConfig.getDensity());
        params.gravity = Gravity.CENTER;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        Point size = new Point();
        windowManager.getDefaultDisplay().getSize( size );
        // offsetX is half the screen width at construction, e.g. 540 on a 1080 px display, and
        // later rotation does not update it.
        offsetX = size.x/2;

        params.x = 0;
        // With CENTER gravity, x and y are offsets from the screen centre, so the logo starts 56
        // dp above it, e.g. -168 px at density 3.
        params.y = -(int)(56 * DisplayConfig.getDensity());

    }

    /**
     * The shown check keeps addView from being called for a view that is already attached, which
     * the window manager rejects.
     */
    public void showLogo(){
        if (context != null) {
            if( !shown ){
                windowManager.addView(logo, params);
                shown = true;
            }
        }
    }

    public void savePosition(float x, float y){
        PrefsHelper.savePosition(x, y);
    }

    /**
     * The shown check keeps removeView from being called for a detached view, which the window
     * manager rejects.
     */
    public void hideLogo(){
        if (context != null) {
            if( shown ){
                windowManager.removeView(logo);
                shown = false;
            }
        }
    }
}
