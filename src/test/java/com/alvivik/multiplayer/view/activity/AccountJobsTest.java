/*
 * Drives the start, account and settings screens under Robolectric against TestBackend's server,
 * and checks what the user sees and what AccountCenter stores. Every launched controller is kept
 * so that tearDown can destroy it and waitFor can keep granting it the phone-state permission
 * while polling. next() pops the next activity start and launches it with its intent, so a flow
 * across screens is followed by alternating clicks and calls to next(). Dialogs already returned
 * are remembered, so waitForDialog only accepts a fresh one.
 */
package com.alvivik.multiplayer.view.activity;

import static com.alvivik.multiplayer.TestBackend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvivik.common.utils.TemplateUtils;
import com.alvivik.multiplayer.Launcher;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.TestBackend;
import com.alvivik.multiplayer.entity.AccountCenter;
import com.alvivik.multiplayer.view.activity.account.AccountActivity;
import com.alvivik.multiplayer.view.activity.main.MainActivity;
import com.alvivik.multiplayer.view.activity.start.StartActivity;
import com.alvivik.multiplayer.view.dialog.AutoRegisterSuccessDialog;
import com.alvivik.multiplayer.view.dialog.CheckAppVersionDialog;
import com.alvivik.multiplayer.view.dialog.RepeatLoginDialog;
import com.alvivik.multiplayer.view.fragment.mine.setting.SettingFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Start-up, update prompt, log in, register and the stale-token log-out, from their screens against the stand-in back end. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Controllers in launch order; tearDown pauses, stops and destroys each one, and waitFor
     * grants permission to each one's activity.
     */
    private final List<ActivityController<?>> launched = new ArrayList<>();
    /**
     * Dialogs already handed out by waitForDialog, so waiting twice for the same type needs a
     * second dialog to appear.
     */
    private final List<Dialog> dialogs = new ArrayList<>();

    @Before
    public void setUp() {
        TestBackend.start();
        // Each test begins with no stored account, which is what makes StartActivity register a
        // new device.
        AccountCenter.logout();
    }

    @After
    public void tearDown() {
        // The version override is a system property and would otherwise carry over into the next
        // test.
        System.clearProperty("stub.server.version");
        for (ActivityController<?> c : launched) c.pause().stop().destroy();
    }

    @Test
    public void startUpRegistersTheDeviceThenLogsItInStraightToMain() throws Exception {
        launch(StartActivity.class, null);
        Dialog dialog = waitForDialog(AutoRegisterSuccessDialog.class);
        dialog.findViewById(R.id.btn_goto_update_account).performClick();
        String account = AccountCenter.newInstance().account.get();
        assertEquals(string(R.string.account_register_finish_account, account), text(dialog, R.id.tvAccount));
        // The password is the text after the last space of the password line, so "... abc123"
        // gives "abc123"; it is checked against the server at the end.
        String password = text(dialog, R.id.tvPassword).substring(text(dialog, R.id.tvPassword).lastIndexOf(' ') + 1);
        dialog.findViewById(R.id.btn_goto_main).performClick();
        assertEquals(MainActivity.class, next().getClass());

        // A second start, with the account now stored, must go straight to Main, so the count over
        // all dialogs shown stays at one AutoRegisterSuccessDialog.
        launch(StartActivity.class, null);
        assertEquals(MainActivity.class, next().getClass());
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AutoRegisterSuccessDialog).count());
        // Logging in with the account and the password read off the dialog proves that the dialog
        // showed working credentials.
        assertEquals(account, user("/user/api/v1/login", account, password).getAccount());
    }

    @Test
    public void newerServerVersionForcesTheUpdatePromptAtStartUpAndSettingsChecksAgain() throws Exception {
        System.setProperty("stub.server.version", "1.1.0");
        StartActivity start = launch(StartActivity.class, null);
        Dialog forced = waitForDialog(CheckAppVersionDialog.class);
        // With 1.1.0 the prompt shows no cancel text, and no permission has been requested yet.
        assertEquals("Version 1.1.0", Launcher.texts(forced.getWindow().getDecorView()).get(0));
        assertFalse(Launcher.texts(forced.getWindow().getDecorView()).contains(string(R.string.cancel)));
        assertNull(shadowOf(start).getLastRequestedPermission());

        // With 1.0.5 the check started from settings shows the same dialog with a cancel choice,
        // and pressing cancel dismisses it.
        System.setProperty("stub.server.version", "1.0.5");
        TemplateUtils.startTemplate(start, SettingFragment.class, "");
        Activity settings = next();
        click(settings.getWindow().getDecorView(), string(R.string.version));
        Dialog optional = waitForDialog(CheckAppVersionDialog.class);
        click(optional.getWindow().getDecorView(), string(R.string.cancel));
        assertFalse(optional.isShowing());
    }

    @Test
    public void logInStoresTheAccountOpensMainAndPrefillsTheNextForm() throws Exception {
        String name = newName();
        user("/user/api/v1/register", name, "secret1");
        AccountActivity account = launch(AccountActivity.class, null);
        type(form(account, 0), 0, name);
        type(form(account, 0), 1, "secret1");
        click(form(account, 0), string(R.string.account_login));
        assertEquals(MainActivity.class, next().getClass());
        assertTrue(account.isFinishing());
        assertEquals(name, AccountCenter.newInstance().account.get());

        // A fresh account screen fills both login fields from what the last log-in stored.
        AccountActivity again = launch(AccountActivity.class, null);
        assertEquals(name, views(form(again, 0), EditText.class).get(0).getText().toString());
        assertEquals("secret1", views(form(again, 0), EditText.class).get(1).getText().toString());
    }

    @Test
    public void logInRefusesAnEmptyAccountAnUnknownOneAndAWrongPassword() throws Exception {
        String name = newName();
        user("/user/api/v1/register", name, "secret1");
        View login = form(launch(AccountActivity.class, null), 0);
        click(login, string(R.string.account_login));
        // The empty-account toast is checked at once because it comes without a server round trip;
        // the next two refusals come from the server, so they are polled for.
        assertEquals(string(R.string.account_account_empty), ShadowToast.getTextOfLatestToast());

        type(login, 0, name + "x");
        type(login, 1, "secret1");
        click(login, string(R.string.account_login));
        waitFor(() -> string(R.string.account_not_exist).equals(ShadowToast.getTextOfLatestToast()));

        type(login, 0, name);
        type(login, 1, "secret2");
        click(login, string(R.string.account_login));
        waitFor(() -> string(R.string.change_password_wrong).equals(ShadowToast.getTextOfLatestToast()));
        // None of the refused attempts leaves an account logged in.
        assertFalse(AccountCenter.isLogin());
    }

    @Test
    public void registerTabCreatesTheAccountAndOpensMain() throws Exception {
        AccountActivity account = launch(AccountActivity.class, null);
        click(form(account, 0), string(R.string.goto_register));
        View register = form(account, 1);
        // Going to register shows page 1 and hides page 0.
        assertTrue(register.isShown());
        assertFalse(form(account, 0).isShown());

        String name = newName();
        type(register, 0, name);
        type(register, 1, "secret1");
        type(register, 2, "secret1");
        click(register, string(R.string.register));
        assertEquals(MainActivity.class, next().getClass());
        assertEquals(name, AccountCenter.newInstance().account.get());
        // The new account can also log in on the server with the typed password.
        assertEquals(name, user("/user/api/v1/login", name, "secret1").getAccount());
    }

    @Test
    public void registerRefusesAShortAccountAndATakenOne() throws Exception {
        String taken = newName();
        user("/user/api/v1/register", taken, "secret1");
        AccountActivity account = launch(AccountActivity.class, null);
        click(form(account, 0), string(R.string.goto_register));
        View register = form(account, 1);
        type(register, 0, "abc");
        type(register, 1, "secret1");
        type(register, 2, "secret1");
        click(register, string(R.string.register));
        // "abc" has three characters and is refused on the spot; the taken name is refused only
        // after the server answers, hence waitFor.
        assertEquals(string(R.string.account_account_less_4), ShadowToast.getTextOfLatestToast());

        type(register, 0, taken);
        click(register, string(R.string.register));
        waitFor(() -> string(R.string.account_exist).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AccountCenter.isLogin());
        click(register, string(R.string.goto_login));
        assertTrue(form(account, 0).isShown());
    }

    @Test
    public void staleTokenThatCannotBeRenewedShowsRepeatLoginThenTheAccountScreen() throws Exception {
        String name = newName();
        AccountCenter.updateAccount(user("/user/api/v1/register", name, "secret1"));
        // A log-in of the same account from another deviceUUID leaves the token stored here stale.
        post("/user/api/v1/login", "{\"account\":\"" + name + "\",\"password\":\"secret1\",\"deviceUUID\":\"another-device\"}");
        launch(MainActivity.class, null);
        Activity repeat = next();
        // Main opens RepeatLoginDialog, which is an activity here, and by then the account is
        // logged out with an empty token.
        assertEquals(RepeatLoginDialog.class, repeat.getClass());
        assertFalse(AccountCenter.isLogin());
        assertEquals("", AccountCenter.newInstance().token.get());
        repeat.findViewById(R.id.btnSure).performClick();
        assertEquals(AccountActivity.class, next().getClass());
    }

    private <T extends Activity> T launch(Class<T> type, Intent intent) throws InterruptedException {
        // setup() runs the activity through create, start and resume; the short idle lets work it
        // posts run before the test looks at it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        launched.add(controller);
        Launcher.idle(50);
        return controller.get();
    }

    /** Waits for the activity the app starts next, answering the phone-state request on the way, and launches it. */
    private Activity next() throws InterruptedException {
        // The array slot lets the lambda keep the intent it popped; starts without a component are
        // popped and dropped.
        Intent[] intent = new Intent[1];
        waitFor(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent() != null) intent[0] = i;
            return intent[0] != null;
        });
        try {
            // The activity class is found from the intent's component name and launched with that
            // same intent, so its extras reach it; an unknown class fails the test.
            return launch(Class.forName(intent[0].getComponent().getClassName()).asSubclass(Activity.class), intent[0]);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for a dialog of this type that was not shown before. */
    private Dialog waitForDialog(Class<? extends Dialog> type) throws InterruptedException {
        // The latest dialog must be of the given type, still showing and not already returned; an
        // older dialog left on top keeps the wait going.
        waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing()
                && !dialogs.contains(ShadowDialog.getLatestDialog()));
        dialogs.add(ShadowDialog.getLatestDialog());
        return ShadowDialog.getLatestDialog();
    }

    /** Waits as a user who allows READ_PHONE_STATE when asked. */
    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round that is not yet done grants phone state to every launched activity, so a
        // permission request raised while waiting gets answered.
        TestBackend.waitFor(() -> {
            if (done.getAsBoolean()) return true;
            for (ActivityController<?> c : launched) Launcher.grantPhoneState(c.get());
            return false;
        });
    }

    /** The login (0) or register (1) page of the account screen. */
    private static View form(FragmentActivity account, int page) {
        // Relies on the fragment manager listing the login page first and the register page
        // second.
        Fragment fragment = account.getSupportFragmentManager().getFragments().get(page);
        return fragment.getView();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String string(int id, Object... args) {
        // args fill the string's format placeholders, as account_register_finish_account takes the
        // account name.
        return RuntimeEnvironment.getApplication().getString(id, args);
    }
}
