/*
 * Runs one long test that polls the app every 50 ms: each round runs the main looper, answers a
 * phone-state request, prints any new dialog or toast and builds any newly started activity. It
 * ends once about four seconds pass with nothing new; texts and TestBackend.views supply what gets
 * printed.
 */
package com.alvivik.multiplayer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alvivik.multiplayer.view.activity.start.StartActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Start command (README): the host's part only. Starts the stand-in back end on loopback, builds
 * the launcher activity from the manifest (App first), answers the READ_PHONE_STATE request as a
 * user who allows it, launches each activity the app starts and prints every screen, dialog and
 * toast it reaches until nothing new happens. Run by `mvn -q test -Dtest=Launcher`, or main().
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    public static void main(String[] args) {
        // Runs the test through JUnit outside Maven; the exit status is 0 only when it passed.
        System.exit(JUnitCore.runClasses(Launcher.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws InterruptedException {
        // Must come before the first activity is built, so the app's web classes find the stub's
        // addresses in the system properties.
        TestBackend.start();
        Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        print("activity " + activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
        List<Dialog> seen = new ArrayList<>();
        int toasts = 0;
        // quiet counts milliseconds since anything new appeared; a new event resets it to 0 and
        // the loop then adds 50, so about 79 more rounds run after the last event.
        for (long quiet = 0; quiet < 4000; quiet += 50) {
            idle(50);
            if (grantPhoneState(activity)) System.out.println("-- asks for READ_PHONE_STATE: allowed");
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // Each dialog is printed once, when first seen showing; dismissed or already
                // printed ones are skipped.
                if (dialog.isShowing() && !seen.contains(dialog)) {
                    seen.add(dialog);
                    print("dialog " + dialog.getClass().getSimpleName(), dialog.getWindow().getDecorView());
                    quiet = 0;
                }
            }
            // Counts are compared rather than texts, so repeated texts still print; two toasts in
            // one round print only the latest text.
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
                quiet = 0;
            }
            Activity next = launchNext();
            if (next != null) {
                activity = next;
                print("activity " + activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
                quiet = 0;
            }
        }
    }

    /** Builds and shows the activity the app started last, as the system would; null if none. */
    private static Activity launchNext() {
        // getNextStartedActivity removes the intent it returns, so each started activity is
        // handled once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) return null;
        // An implicit intent with the permission-request action is skipped silently, as
        // grantPhoneState answers that request; any other implicit intent is only logged.
        if (intent.getComponent() == null) {
            if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                System.out.println("-- leaves the app: " + intent.getAction() + " " + intent.getData());
            }
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Answers a pending READ_PHONE_STATE request the way a user who taps "Allow" does; true if there was one. */
    public static boolean grantPhoneState(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Only the first permission of the last request is checked; once granted, the same request
        // no longer counts, so it is not answered again every round.
        if (request == null || !request.requestedPermissions[0].equals(Manifest.permission.READ_PHONE_STATE)
                || activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        // Granted on the application, so checkSelfPermission reports it from now on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        return true;
    }

    /** Runs the main looper while background threads (network, timers) post to it. */
    public static void idle(long millis) throws InterruptedException {
        // idleFor advances the fake clock and runs tasks due by then; the sleep gives real
        // background threads time to post more work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Thread.sleep(millis);
    }

    /** The texts of the shown views under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // Hidden views and empty texts are left out.
        for (TextView v : TestBackend.views(root, TextView.class)) if (v.isShown() && v.getText().length() > 0) out.add(v.getText().toString());
        return out;
    }

    private static void print(String title, View root) {
        System.out.println("== " + title);
        for (String text : texts(root)) System.out.println("   " + text);
    }
}
