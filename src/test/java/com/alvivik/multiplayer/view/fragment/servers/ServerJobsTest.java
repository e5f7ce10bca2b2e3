/*
 * Robolectric tests of MainActivity's game and server lists, search by room id, joining rooms with
 * and without passwords, and creating private servers. Extra users, rooms, purchases and players
 * are made directly through the back end's HTTP API and relay sockets, and the UI is then polled
 * with waitFor until it shows them. Entering a room is detected by draining started intents until
 * one for PrepareGameActivity appears and reading its clientInfo JSON. Relay sockets and the last
 * activity controller are kept in fields so tearDown can close and destroy them.
 */
package com.alvivik.multiplayer.view.fragment.servers;

import static com.alvivik.multiplayer.TestBackend.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alvivik.common.base.app.TemplateActivity;
import com.alvivik.common.messenger.Messenger;
import com.alvivik.common.utils.SupportGameManager;
import com.alvivik.multiplayer.Launcher;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.TestBackend;
import com.alvivik.multiplayer.entity.AccountCenter;
import com.alvivik.multiplayer.im.IMMain;
import com.alvivik.multiplayer.translate.entity.ClientInfo;
import com.alvivik.multiplayer.view.activity.startgame.PrepareGameActivity;
import com.alvivik.multiplayer.view.activity.main.MainActivity;
import com.alvivik.multiplayer.web.response.LoginResponse;
import com.alvivik.stub.server.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Game list, server lists, search, entering a server and private servers, from Main against the stand-in back end. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ServerJobsTest {
    /**
     * Kept for its relay port, which enteredRoom expects in the address handed to the game screen.
     */
    private StubServer server;
    /**
     * Only the last controller built by main() is kept, so only that activity is destroyed in
     * tearDown.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Relay sockets of extra players; each stays in its room until tearDown closes it.
     */
    private final List<Socket> players = new ArrayList<>();

    @Before
    public void setUp() throws IOException {
        server = TestBackend.start();
        AccountCenter.updateAccount(register());
        // SupportGameManager is a shared instance; setting the selection here gives every test the
        // same starting game.
        SupportGameManager.getInstance().setSelectGame(0);
    }

    @After
    public void tearDown() throws IOException {
        // Closing a socket makes that player leave its room.
        for (Socket player : players) player.close();
        if (controller != null) controller.destroy();
    }

    @Test
    public void pickingGamesFromTheListConnectsImAndOpensTheServersOfTheLast() throws Exception {
        // One extra player in game 3's "System 1" room, so the listed player count for that game
        // is not zero.
        player(systemRoom(3).get("roomId").getAsLong());
        // The game list as another user sees it; entry 2 is expected to show beside "Sky Racers"
        // with this player count.
        int players = post("/api/room_manager/v1/getGames/3", "", as(register(), 0)).getAsJsonArray("data").get(2)
                .getAsJsonObject().get("players").getAsInt();
        MainActivity main = main();
        View home = main.findViewById(R.id.flHomePage);
        waitFor(() -> shows(home, "Sky Racers", "" + players));

        tab(main, R.id.rb_1);
        // After switching to the servers tab the game list is no longer shown.
        assertEquals(null, find(home, "Sky Racers"));
        click(home, main.getString(R.string.choose_game));
        int[] connects = {0};
        // The array is both the registration key and a counter the callback can change, counting
        // IM connect messages.
        Messenger.getDefault().register(connects, "MESSAGE_IM_CONNECTED", () -> connects[0]++);
        click(home, "Block Builders");
        assertEquals(null, find(home, "Sky Racers"));
        // Picking "Block Builders" makes game id 1 the current game.
        assertEquals(1, SupportGameManager.getInstance().getCurretGame().getGameId());
        tab(main, R.id.rb_1); // another game at once, before the first IM connect
        click(home, main.getString(R.string.change_game));
        click(home, "Dungeon Party");
        waitFor(() -> IMMain.Instance().isConnected());
        // The server list title and the last picked game must be shown one after the other.
        waitFor(() -> shows(main.getWindow().getDecorView(), main.getString(R.string.server_list), "Dungeon Party"));
        waitFor(() -> find(home, "[System] System 1") != null);
        Messenger.getDefault().unregister(connects);
        assertEquals(1, connects[0]); // the first pick's link, stopped before its connect, stays unconnected
    }

    @Test
    public void systemServersFollowThePlayerPushAndPullToRefresh() throws Exception {
        // Pixel Survival's list shows game 2's "System 1" room, which systemRoom(2) reads below.
        MainActivity main = selectGame(main(), "Pixel Survival");
        View home = main.findViewById(R.id.flHomePage);
        JsonObject room = systemRoom(2);
        int players = room.get("curPlayers").getAsInt();
        // The row shows name, region "Unknown" and players out of 8, e.g. "3/8".
        waitFor(() -> shows(home, "[System] System 1", "Unknown", players + "/8"));
        player(room.get("roomId").getAsLong());
        // The count rises by one after the extra player joins, without any refresh.
        waitFor(() -> shows(home, "[System] System 1", "Unknown", (players + 1) + "/8"));

        LoginResponse owner = vip(register());
        createRoom(owner, 2, "", true);
        // A room created through the API appears only after a pull to refresh.
        pullToRefresh(home);
        waitFor(() -> find(home, owner.getNickName() + "'s Server") != null);
    }

    @Test
    public void searchRefusesShortIdsAndJoinsTheFoundRoom() throws Exception {
        long roomId = createRoom(vip(register()), 1, "pw7", false);
        MainActivity main = main();
        tab(main, R.id.rb_1);
        click(main.findViewById(R.id.flHomePage), main.getString(R.string.join_by_id));
        TemplateActivity search = next(main);

        // A five-digit id is refused in the app; the six-digit "999999" reaches the server, which
        // finds no room.
        searchFor(search, "99999");
        assertEquals(main.getString(R.string.invalid_id), ShadowToast.getTextOfLatestToast());
        searchFor(search, "999999");
        waitFor(() -> main.getString(R.string.find_server_failed).equals(ShadowToast.getTextOfLatestToast()));
        searchFor(search, "" + roomId);
        View page = page(search);
        waitFor(() -> shows(page, "Block Builders"));
        // Changing the field after the search still enters roomId, so joining uses the found room,
        // not the current text.
        first(page, EditText.class).setText("" + (roomId + 1));
        enterPassword(page, main.getString(R.string.join), "pw7");
        waitFor(() -> enteredRoom() == roomId);
    }

    @Test
    public void aRoomWithAPasswordRefusesAWrongOneAndEntersWithTheRightOne() throws Exception {
        LoginResponse owner = vip(register());
        // A public room in game 4 with password "pw42".
        long roomId = createRoom(owner, 4, "pw42", true);
        MainActivity main = selectGame(main(), "Dungeon Party");
        View home = main.findViewById(R.id.flHomePage);
        waitFor(() -> find(home, owner.getNickName() + "'s Server") != null);

        enterPassword(home, owner.getNickName() + "'s Server", "wrong");
        // A wrong password closes the dialog without entering any room.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, enteredRoom());

        enterPassword(home, owner.getNickName() + "'s Server", "pw42");
        waitFor(() -> enteredRoom() == roomId);
    }

    @Test
    public void aFullRoomGivesTheAppsMessage() throws Exception {
        // Caps rooms at one player while this room is created; finally clears it so rooms made
        // later get the default.
        System.setProperty("stub.server.maxPlayers", "1");
        long roomId;
        try {
            roomId = createRoom(vip(register()), 1, "", true);
        } finally {
            System.clearProperty("stub.server.maxPlayers");
        }
        // The extra player fills the single place, so the room shows "1/1".
        player(roomId);
        MainActivity main = main();
        tab(main, R.id.rb_1);
        click(main.findViewById(R.id.flHomePage), main.getString(R.string.join_by_id));
        TemplateActivity search = next(main);
        searchFor(search, "" + roomId);
        View page = page(search);
        waitFor(() -> shows(page, "1/1"));
        click(page, main.getString(R.string.join));
        // The server refuses the full room and the app shows its failure dialog.
        waitFor(() -> main.getString(R.string.enter_room_get_server_failed).equals(dialogText()));
        assertEquals(0, enteredRoom());
    }

    @Test
    public void creatingAServerNeedsVip() throws Exception {
        MainActivity main = main();
        View home = main.findViewById(R.id.flHomePage);
        tab(main, R.id.rb_1);
        click(home, main.getString(R.string.create_server));
        assertEquals(main.getString(R.string.buy_vip_for_create_server), dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The returned view is unused; the check lies in the lookup of the vip text itself.
        view(home, main.getString(R.string.vip));
    }

    @Test
    public void aVipUserCreatesAPasswordServerAndEntersItFromMyServersWithoutThePassword() throws Exception {
        LoginResponse me = vip(register());
        // The VIP user must be the logged-in account before Main opens, so create server is
        // allowed.
        AccountCenter.updateAccount(me);
        MainActivity main = main();
        View home = main.findViewById(R.id.flHomePage);
        tab(main, R.id.rb_1);
        click(home, main.getString(R.string.create_server));
        Dialog create = ShadowDialog.getLatestDialog();
        create.findViewById(R.id.private_server_setpwd_yes).performClick();
        ((EditText) create.findViewById(R.id.private_server_pwd_input)).setText("pw5");
        create.findViewById(R.id.private_server_sure).performClick();
        // The toast text is checked exactly as the app shows it.
        waitFor(() -> "craate suc".equals(ShadowToast.getTextOfLatestToast()));

        click(home, main.getString(R.string.my_servers));
        pullToRefresh(home);
        String title = me.getNickName() + main.getString(R.string.private_server);
        // Title, region "Asia", "0/8" players and the game name must appear in this order.
        waitFor(() -> shows(home, title, "Asia", "0/8", "Block Builders"));
        click(home, title);
        // The owner enters with no password dialog, although the server has one.
        waitFor(() -> enteredRoom() > 0);
    }

    @Test
    public void aPasswordTypedThenSwitchedOffLeavesTheNewServerOpen() throws Exception {
        LoginResponse me = vip(register());
        AccountCenter.updateAccount(me);
        MainActivity main = main();
        tab(main, R.id.rb_1);
        click(main.findViewById(R.id.flHomePage), main.getString(R.string.create_server));
        Dialog create = ShadowDialog.getLatestDialog();
        create.findViewById(R.id.private_server_setpwd_yes).performClick();
        ((EditText) create.findViewById(R.id.private_server_pwd_input)).setText("pw5");
        // Switching the password off after typing one leaves the server open, as the server's
        // hasPwd shows below.
        create.findViewById(R.id.private_server_serpwd_no).performClick();
        create.findViewById(R.id.private_server_sure).performClick();
        waitFor(() -> "craate suc".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, post("/api/room_manager/v1/getUserRooms", "{}", as(me, 0)).getAsJsonObject("data").get("hasPwd").getAsBoolean());
    }

    // ---- helpers ----

    private MainActivity main() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    private static MainActivity selectGame(MainActivity main, String game) throws InterruptedException {
        View home = main.findViewById(R.id.flHomePage);
        // Waits for the game list to load before clicking, then for IM to connect.
        waitFor(() -> find(home, game) != null);
        click(home, game);
        waitFor(() -> IMMain.Instance().isConnected());
        return main;
    }

    private static void searchFor(TemplateActivity search, String id) {
        View page = page(search);
        first(page, EditText.class).setText(id);
        click(page, search.getString(R.string.search));
    }

    /** Joins through the row or button showing this text and types the password it asks for. */
    private static void enterPassword(View root, String join, String password) {
        click(root, join);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tvPwd)).setText(password);
        dialog.findViewById(R.id.btnSure).performClick();
    }

    /** The room id the prepare-game screen was started for, after checking it got the relay's address; 0 if none. */
    private long enteredRoom() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Skips intents with no component and those for other screens; each one read is taken off
        // the queue, so a later call sees only newer starts.
        while (intent != null && (intent.getComponent() == null
                || !PrepareGameActivity.class.getName().equals(intent.getComponent().getClassName()))) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // No PrepareGameActivity start queued means no room was entered.
        if (intent == null) return 0;
        ClientInfo info = new Gson().fromJson(intent.getStringExtra("clientInfo"), ClientInfo.class);
        // The & 0xffff keeps the low 16 bits, so a port held as a negative value such as -25536
        // reads as 40000.
        assertEquals("127.0.0.1:" + server.relayPort(), info.ip + ":" + (info.port & 0xffff));
        return info.enterRoom;
    }

    /** What a pull on the shown list's SwipeRefreshLayout does. */
    private static void pullToRefresh(View root) throws Exception {
        SwipeRefreshLayout layout = first(root, SwipeRefreshLayout.class);
        // The refresh listener is private, so reflection reads mListener and calls onRefresh
        // directly, just as a swipe would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Clicks the button in the row (or panel) that shows this text. */
    private static void click(View root, String text) {
        View v = view(root, text);
        // Climbs towards the root until a clickable view is reached; at each level a clickable
        // child takes the parent's place, so a row's button is preferred.
        while (!v.isClickable()) {
            v = (View) v.getParent();
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                if (((ViewGroup) v).getChildAt(i).isClickable()) v = ((ViewGroup) v).getChildAt(i);
            }
        }
        v.performClick();
        // Idling the main looper runs the work the click posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether these texts are shown one after another. */
    private static boolean shows(View root, String... texts) {
        // Launcher.texts gives shown texts in order; indexOfSubList matches only adjacent ones,
        // e.g. "[System] System 1", "Unknown", "3/8".
        return Collections.indexOfSubList(Launcher.texts(root), Arrays.asList(texts)) >= 0;
    }

    // ---- the back end, reached as other players do ----

    /** A paid VIP purchase; only a test can sign one. Returns the user logged in again, now VIP. */
    private LoginResponse vip(LoginResponse user) throws Exception {
        // Purchase data with an order id unique per user and purchaseState 0; sign gives its
        // signature.
        String data = "{\"orderId\":\"order-" + user.getUserId() + "\",\"productId\":\"prop.vip.price.31\",\"purchaseState\":0}";
        JsonObject buy = new JsonObject();
        buy.addProperty("purchaseData", data);
        buy.addProperty("signature", sign(data));
        // Sent as that user with game id 0.
        post("/pay/api/v1/buy_prop", buy.toString(), as(user, 0));
        // Logging in again returns the user with the VIP days credited.
        return user("/user/api/v1/login", user.getAccount(), "secret1");
    }

    private long createRoom(LoginResponse owner, int gameId, String pwd, boolean isPublic) throws IOException {
        String body = "{\"createrNickName\":\"" + owner.getNickName() + "\",\"pwd\":\"" + pwd + "\",\"isPublic\":" + isPublic + "}";
        // The new room's id comes back under data.roomId.
        return post("/api/room_manager/v1/create", body, as(owner, gameId)).getAsJsonObject("data").get("roomId").getAsLong();
    }

    /** The game's room named "System 1", as the server lists it. */
    private JsonObject systemRoom(int gameId) throws IOException {
        for (JsonElement room : rooms(gameId)) {
            // Returns the first listed room named "System 1".
            if (room.getAsJsonObject().get("roomName").getAsString().equals("System 1")) return room.getAsJsonObject();
        }
        // No such room fails the test.
        throw new AssertionError("no system room");
    }

    /** Another player in the room, through the relay as libTranslate joins; closing the socket leaves. */
    private void player(long roomId) throws IOException {
        // A newly registered user connects through the relay to this room; the socket is kept so
        // tearDown can close it.
        Socket socket = relay(register(), roomId);
        players.add(socket);
        // The read blocks until the relay answers, and the test goes on only after a first byte of
        // 1.
        assertEquals(1, socket.getInputStream().read());
    }
}
