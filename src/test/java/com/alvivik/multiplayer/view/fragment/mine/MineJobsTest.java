/*
 * Robolectric tests that drive the More tab, account and profile editing, the shop's VIP screens
 * and the banner page through MainActivity by clicking, then check the results in AccountCenter
 * and by logging in again against the back end started in setUp. Each test registers a fresh
 * account, so no user state carries over between tests. VIP status comes only from a signed paid
 * purchase, which buyVip makes before logging in again to refresh AccountCenter. Screens opened
 * through TemplateActivity are reached by taking the next started activity from the screen before,
 * so helpers must be called in the order the screens open.
 */
package com.alvivik.multiplayer.view.fragment.mine;

import static com.alvivik.multiplayer.TestBackend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvivik.common.base.app.TemplateActivity;
import com.alvivik.common.utils.TemplateUtils;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.TestBackend;
import com.alvivik.multiplayer.entity.AccountCenter;
import com.alvivik.multiplayer.utils.photo.PhotoHelper;
import com.alvivik.multiplayer.view.activity.account.AccountActivity;
import com.alvivik.multiplayer.view.activity.main.MainActivity;
import com.alvivik.multiplayer.view.fragment.banner.BannerFragment;
import com.alvivik.multiplayer.view.fragment.mine.setting.SettingFragment;
import com.alvivik.multiplayer.view.fragment.mine.updateaccountinfo.changename.ChangeNameFragment;
import com.alvivik.multiplayer.web.response.LoginResponse;
import com.example.googlepay.GooglePayActivity;
import com.example.googlepay.GooglePayManager;
import com.example.googlepay.util.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The More tab and the screens it opens, the shop's VIP screens and the banner page, against the stand-in back end. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    /**
     * Fresh account name for each test; its password is "secret1" unless a test changes it.
     */
    private String account;

    @Before
    public void setUp() throws Exception {
        // The back end must be running before registering, since registration is a request to it.
        TestBackend.start();
        account = newName();
        // Storing the registered user makes every MainActivity built afterwards open already
        // logged in.
        AccountCenter.updateAccount(user("/user/api/v1/register", account, "secret1"));
    }

    @Test
    public void moreTabShowsTheAccountAndOpensItsItems() {
        MainActivity main = main();
        View more = tab(main, R.id.rb_4);
        assertTrue(view(more, account).isShown());
        // The user id is shown as plain decimal text, so it is turned into a String to search for
        // it.
        assertTrue(view(more, "" + AccountCenter.newInstance().userId.get()).isShown());
        assertEquals(R.mipmap.ic_head_border_default, shadowOf(first(more, ImageView.class).getBackground()).getCreatedFromResId());
        String remaining = main.getString(R.string.remaining) + " 0 " + main.getString(R.string.days);
        // A non-VIP account has 0 remaining days; the label exists but stays hidden, and
        // findFirst().get() fails the test if no such TextView is there.
        assertFalse(views(more, TextView.class).stream().filter(t -> remaining.contentEquals(t.getText())).findFirst().get().isShown());

        // Each item starts a TemplateActivity; startedFragment takes that intent off the queue, so
        // the next click's intent is the one read next.
        click(more, main.getString(R.string.accountinfo));
        assertEquals("UpdateAccountInfoFragment", startedFragment(main));
        click(more, main.getString(R.string.userinfo));
        assertEquals("UpdateUserInfoFragment", startedFragment(main));
        click(more, main.getString(R.string.about));
        assertEquals("AboutFragment", startedFragment(main));
        click(more, main.getString(R.string.vip_privileges));
        // Without VIP, this item shows a dialog instead of starting a screen.
        assertEquals(main.getString(R.string.buy_vip_for_update_privil), dialogText());

        click(more, main.getString(R.string.logout));
        // Logout starts AccountActivity and finishes Main.
        assertEquals(AccountActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void vipUserRenamesTheAccountAndChangesThePassword() throws Exception {
        // buyVip runs on its own MainActivity; a second one is built afterwards so the More tab
        // reads the VIP account that buyVip stored.
        buyVip(main());
        MainActivity main = main();
        View more = tab(main, R.id.rb_4);
        // The 31 days match the VIP value the paid purchase credits, which shopShowsVipPrices...
        // also checks at the server.
        assertTrue(view(more, main.getString(R.string.remaining) + " 31 " + main.getString(R.string.days)).isShown());
        click(more, main.getString(R.string.vip_privileges));
        assertEquals("Vip", shadowOf(main).getNextStartedActivity().getStringExtra(TemplateActivity.EXTRA_TITLE));
        click(more, main.getString(R.string.accountinfo));
        TemplateActivity info = next(main);

        // With VIP, the rename item starts a screen instead of the refusal dialog seen in
        // accountRenameNeedsVip.
        click(page(info), main.getString(R.string.account_update_account));
        TemplateActivity rename = next(info);
        String name = newName();
        type(page(rename), 0, name);
        rename.findViewById(R.id.tvTemplateRight).performClick();
        // The rename request is asynchronous, so the test polls until the screen finishes on
        // success.
        waitFor(rename::isFinishing);
        assertEquals(main.getString(R.string.change_name_success), ShadowToast.getTextOfLatestToast());
        // AccountCenter holds the new name locally once the rename succeeds.
        assertEquals(name, AccountCenter.newInstance().account.get());

        // Here the repeated password equals the new one, so the form reaches the server.
        TemplateActivity password = changePassword(info, "secret22");
        waitFor(password::isFinishing);
        assertEquals(main.getString(R.string.change_password_success), ShadowToast.getTextOfLatestToast());
        // Logging in with the new name and new password proves both changes were saved on the
        // server.
        assertEquals(name, user("/user/api/v1/login", name, "secret22").getAccount());
    }

    @Test
    public void accountRenameNeedsVip() {
        MainActivity main = main();
        click(tab(main, R.id.rb_4), main.getString(R.string.accountinfo));
        TemplateActivity info = next(main);
        click(page(info), main.getString(R.string.account_update_account));
        assertEquals(main.getString(R.string.buy_vip_for_update_account), dialogText());
        // No screen was started, so the refusal happened before any rename form opened.
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void renameToATakenAccountIsRefused() throws Exception {
        String taken = newName();
        user("/user/api/v1/register", taken, "secret1");
        MainActivity main = main();
        // Opens the rename screen directly, bypassing the VIP gate in account info, so the
        // server's refusal can be tested for a non-VIP user.
        TemplateUtils.startTemplate(main, ChangeNameFragment.class, "");
        TemplateActivity rename = next(main);
        type(page(rename), 0, taken);
        rename.findViewById(R.id.tvTemplateRight).performClick();
        // The server's refusal arrives asynchronously as a toast; the screen stays open and the
        // local name stays the registered one.
        waitFor(() -> main.getString(R.string.account_exist).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(rename.isFinishing());
        assertEquals(account, AccountCenter.newInstance().account.get());
    }

    @Test
    public void mismatchedNewPasswordsAreRefusedBeforeTheServer() throws IOException {
        MainActivity main = main();
        click(tab(main, R.id.rb_4), main.getString(R.string.accountinfo));
        TemplateActivity info = next(main);
        // "secret23" differs from the new "secret22", so the form is refused in the app.
        TemplateActivity password = changePassword(info, "secret23");
        assertEquals(main.getString(R.string.account_password_not_compare), ShadowToast.getTextOfLatestToast());
        assertFalse(password.isFinishing());
        // The old password still logs in, so no change reached the server.
        assertEquals(account, user("/user/api/v1/login", account, "secret1").getAccount());
    }

    @Test
    public void vipUserSavesNicknameSexAndUploadedAvatar() throws Exception {
        MainActivity main = main();
        // VIP is bought on this same Main, and AccountCenter is VIP before the profile opens.
        buyVip(main);
        click(tab(main, R.id.rb_4), main.getString(R.string.userinfo));
        TemplateActivity profile = next(main);
        type(page(profile), 0, "Nick");
        click(page(profile), main.getString(R.string.save));
        waitFor(() -> "Nick".equals(AccountCenter.newInstance().nickName.get()));
        // The first save sends only the nickname, so no avatar URL is set yet.
        assertEquals("", AccountCenter.newInstance().picUrl.get());
        click(page(profile), main.getString(R.string.sex));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item index 1 in the sex picker is stored as sex value 2, as checked below.
        first(picker.getWindow().getDecorView(), ListView.class).setItemChecked(1, true);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        click(page(profile), main.getString(R.string.avatar));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The photo button starts a picker; the first result hands back a content URI as if an
        // image was chosen.
        popup.getContentView().findViewById(R.id.btn_photo).performClick();
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        // Before answering the second started activity, the test writes an 8x8 JPEG into
        // PhotoHelper's image file so there is a real image to upload.
        File avatar = PhotoHelper.getInstance().getImageFile();
        try (OutputStream out = new FileOutputStream(avatar)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), Activity.RESULT_OK, null);

        click(page(profile), main.getString(R.string.save));
        // The avatar URL becomes one under the back end's /files/ path only once the upload
        // finished, so this also waits for the save.
        waitFor(() -> AccountCenter.newInstance().picUrl.get().startsWith(url("/files/")));
        assertEquals(2, (int) AccountCenter.newInstance().sex.get());
        // Logging in again reads back what the server stored, not the local AccountCenter copy.
        LoginResponse saved = user("/user/api/v1/login", account, "secret1");
        assertEquals("Nick", saved.getNickName());
        assertEquals(2, saved.getSex());
        assertEquals(AccountCenter.newInstance().picUrl.get(), saved.getPicUrl());
    }

    @Test
    public void aboutShowsTheVersionAndSettingsLogsOutThroughTheServer() throws Exception {
        MainActivity main = main();
        click(tab(main, R.id.rb_4), main.getString(R.string.about));
        TemplateActivity about = next(main);
        // The version label shows version name and build number, "1.0.2 build 3".
        assertTrue(view(page(about), main.getString(R.string.about_version) + "1.0.2 build 3").isShown());

        // Settings is opened directly, since no click path to it is used here.
        TemplateUtils.startTemplate(main, SettingFragment.class, "");
        TemplateActivity settings = next(main);
        assertTrue(view(page(settings), "1.0.2").isShown());
        click(page(settings), main.getString(R.string.logout));
        // Logout goes through the server, so the test waits for AccountCenter to report logged out
        // before checking the started screen.
        waitFor(() -> !AccountCenter.isLogin());
        assertEquals(AccountActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shopShowsVipPricesAndRightsAndAPaidPurchaseMakesTheUserVip() throws Exception {
        MainActivity main = main();
        TemplateActivity vipInfo = vipInfo(main);
        assertTrue(view(page(vipInfo), "5 $ / quarter").isShown());
        assertTrue(view(page(vipInfo), "16 $/ year").isShown());
        assertTrue(view(page(vipInfo), main.getString(R.string.privil_noad)).isShown());
        // A signed paid purchase is prepared, so the billing screen reports paid.
        pay(main, vipInfo, true);
        waitFor(() -> main.getString(R.string.buy_success).equals(ShadowToast.getTextOfLatestToast()));
        // Logging in again shows the 31 VIP days credited by the server.
        assertEquals(31, user("/user/api/v1/login", account, "secret1").getVip());
    }

    @Test
    public void unpaidPurchaseCreditsNothing() throws Exception {
        MainActivity main = main();
        pay(main, vipInfo(main), false);
        // Idling the main looper runs any pending callbacks first, so the missing toast means
        // nothing was reported rather than not yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
        assertEquals(0, user("/user/api/v1/login", account, "secret1").getVip());
    }

    @Test
    public void refusedVipCodeShowsTheFailure() throws Exception {
        MainActivity main = main();
        // The back end refuses this code, and the app answers with buy_failed.
        useCode(main, "FREEVIP", R.string.redeem_code);
        waitFor(() -> main.getString(R.string.buy_failed).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void buyACodeOpensTheWebPageWhereCodesAreSold() throws Exception {
        MainActivity main = main();
        // The typed text reaches the opened web page: the page served for it contains "Codes for
        // vip.month".
        useCode(main, "vip.month", R.string.buy_code);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        TemplateActivity banner = next(main);
        // The fragment in flTemplate has a WebView as its root view; its last loaded URL is the
        // page opened.
        String url = shadowOf((WebView) banner.getSupportFragmentManager().findFragmentById(R.id.flTemplate).getView()).getLastLoadedUrl();
        assertTrue(url, url.startsWith(url("/")));
        // Fetching the URL from the back end checks the page really exists and names the typed
        // code.
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("Codes for vip.month"));
        }
    }

    @Test
    public void bannerLoadsItsPageWithTheJsBridge() {
        MainActivity main = main();
        Bundle args = new Bundle();
        // BannerFragment reads its page address from this argument key.
        args.putString("banner.target.url", url("/banner"));
        TemplateUtils.startTemplate(main, BannerFragment.class, "", args);
        TemplateActivity banner = next(main);
        Fragment fragment = banner.getSupportFragmentManager().findFragmentById(R.id.flTemplate);
        WebView web = (WebView) fragment.getView();
        assertEquals(url("/banner"), shadowOf(web).getLastLoadedUrl());
        // The fragment itself is registered as the JavaScript interface named "js".
        assertSame(fragment, shadowOf(web).getJavascriptInterface("js"));
    }

    // ---- helpers ----

    /** Main after start-up, with the start-up's own requests (storage permission) set aside. */
    private static MainActivity main() {
        // setup() takes the activity through create, start and resume.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (shadowOf(main).getNextStartedActivity() != null) ;
        return main;
    }

    private static String startedFragment(Activity from) {
        String name = shadowOf(from).getNextStartedActivity().getStringExtra(TemplateActivity.EXTRA_FRAGMENT);
        // Keeps the simple class name, e.g. "com.example.AboutFragment" gives "AboutFragment"; a
        // name with no dot comes back whole since lastIndexOf returns -1.
        return name.substring(name.lastIndexOf('.') + 1);
    }

    /** Opens VIP info from the shop tab and picks its first price. */
    private TemplateActivity vipInfo(MainActivity main) {
        click(tab(main, R.id.rb_3), main.getString(R.string.vip));
        TemplateActivity vipInfo = next(main);
        click(page(vipInfo), "1.99 $ / Month");
        // Picking the monthly price makes "1.99" show as the chosen amount.
        assertTrue(view(page(vipInfo), "1.99").isShown());
        return vipInfo;
    }

    /** Opens the password form from account info and asks to change secret1 to secret22, repeated as given. */
    private static TemplateActivity changePassword(TemplateActivity info, String repeat) {
        click(page(info), info.getString(R.string.account_update_password));
        TemplateActivity password = next(info);
        // Field 0 takes the current password, field 1 the new one and field 2 the repeat.
        type(page(password), 0, "secret1");
        type(page(password), 1, "secret22");
        type(page(password), 2, repeat);
        // The template's right-hand title button submits the form.
        password.findViewById(R.id.tvTemplateRight).performClick();
        return password;
    }

    /** Opens the "use a code" dialog from VIP info, types the code and presses this button. */
    private void useCode(MainActivity main, String text, int button) {
        click(page(vipInfo(main)), main.getString(R.string.buy_with_code));
        // The code dialog's decor view is searched for its text field and buttons.
        View code = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        first(code, EditText.class).setText(text);
        click(code, main.getString(button));
    }

    /** Buys the picked price; the billing stand-in answers paid only when the test hands it a signed purchase. */
    private void pay(MainActivity main, TemplateActivity vipInfo, boolean paid) throws Exception {
        if (paid) {
            // Purchase data with an order id unique per account, purchaseState 0 and the user id
            // as developerPayload; sign produces its signature.
            String data = "{\"orderId\":\"order-" + account + "\",\"productId\":\"prop.vip.price.31\",\"purchaseState\":0,"
                    + "\"developerPayload\":\"" + AccountCenter.newInstance().userId.get() + "\"}";
            // When paid is false nothing is prepared, so the billing screen has no paid purchase
            // to report.
            GooglePayManager.setPaidPurchaseForTest(new Purchase(data, sign(data)));
        }
        click(page(vipInfo), main.getString(R.string.buy));
        // Robolectric does not run started activities by itself, so the billing screen is built
        // from Buy's intent and created here.
        Robolectric.buildActivity(GooglePayActivity.class, shadowOf(vipInfo).getNextStartedActivity()).create();
    }

    /** Makes the user VIP the one way there is, a paid purchase, and logs in again to get it. */
    private void buyVip(MainActivity main) throws Exception {
        pay(main, vipInfo(main), true);
        // The success toast shows the server credited the purchase.
        waitFor(() -> main.getString(R.string.buy_success).equals(ShadowToast.getTextOfLatestToast()));
        // Logging in again puts the VIP days into AccountCenter.
        AccountCenter.updateAccount(user("/user/api/v1/login", account, "secret1"));
        // Clearing toasts keeps buy_success from being read as the latest toast by later checks.
        ShadowToast.reset();
    }
}
