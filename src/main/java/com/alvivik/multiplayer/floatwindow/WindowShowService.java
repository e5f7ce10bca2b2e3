package com.alvivik.multiplayer.floatwindow;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;
import android.support.annotation.Nullable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Started service that puts the floating logo and chat overlays on screen and removes them once
 * the device has left landscape.
 */
public class WindowShowService extends Service {

    private ExecutorService executor;
    OrientationMonitor monitor;
    FloatController controller;

    public void startFloatWindow(){
        // A later start of the running service keeps the overlays and the monitor it has.
        if (controller != null) return;
        controller = new FloatController(this);
        // FloatChatWindow shows its own logo, so FloatLogoView's comes off at once.
        controller.hideLogo();

        // A single worker thread runs the orientation monitor, so its sleep loops never block the
        // main thread.
        executor = Executors.newFixedThreadPool(1);
        executor.submit(monitor);
    }

    public void launchWindow(Context context){
        startFloatWindow();
    }

    public void destroyWindow(){
        controller.removeChatViews();
    }

    /**
     * Any orientation other than landscape, including an undefined one, counts as not landscape.
     */
    public boolean isLandscape(){
        int orient = this.getResources().getConfiguration().orientation;
        switch (orient){
            case Configuration.ORIENTATION_LANDSCAPE:
                return true;
            case Configuration.ORIENTATION_PORTRAIT:
                return false;
            default:
                return false;
        }
    }
    public void stopWindowService()
    {
        destroyWindow();
        stopSelf();
    }
    /**
     * The service is only started, never bound, so binding is refused.
     */
    @Nullable
    @Override

    public IBinder onBind (Intent intent){ return null; }



    @Override
    public void onDestroy(){
        // The worker thread ends once the monitor's run returns.
        executor.shutdown();
        super.onDestroy();
    }

    private class OrientationMonitor implements Runnable{
        public void run(){
            // wait until landscape (polling every 500ms),
            // then stop the service once it leaves landscape (polling every 1000ms)
            while( !isLandscape() ){
                try{
                    Thread.sleep(500);
                }
                catch (Exception ex){
                    continue;
                }
            }

            while( isLandscape() ){
                try{
                    Thread.sleep(1000);
                }
                catch (Exception ex){
                    continue;
                }
            }

            // This runs on the executor's worker thread, not the main thread.
            stopWindowService();
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // Must be assigned before launchWindow, because startFloatWindow submits it to the
        // executor, and submitting null throws NullPointerException.
        monitor = new OrientationMonitor();
        launchWindow(this);
        return super.onStartCommand(intent, flags, startId);
    }
}
