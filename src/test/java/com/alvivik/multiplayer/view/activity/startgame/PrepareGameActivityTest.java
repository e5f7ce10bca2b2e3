/*
 * Tests PrepareGameActivity end to end against TestBackend's StubServer. It covers joining a room
 * through the relay, the member count and ping on the data-bound screen, VPN consent and the
 * tunnel service, the overlay permission and the float window, and refusals. Other room members
 * are Member objects that speak the relay protocol over their own sockets, so the test can send
 * game packets and room lines and read what the app relays. The VPN builder is shadowed so that
 * establish() hands VpnServiceHelper a temporary file as its tunnel. The test pre-fills that file
 * and reads it back to see packets cross in both directions, using CommonMethodsTest.packet so
 * expected bytes carry freshly computed checksums.
 */
package com.alvivik.multiplayer.view.activity.startgame;

import static com.alvivik.multiplayer.TestBackend.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.VpnService;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.alvivik.common.base.app.TemplateActivity;
import com.alvivik.common.messenger.Messenger;
import com.alvivik.multiplayer.Launcher;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.TestBackend;
import com.alvivik.multiplayer.databinding.ActivityPreparegameBinding;
import com.alvivik.multiplayer.entity.AccountCenter;
import com.alvivik.multiplayer.floatwindow.WindowShowService;
import com.alvivik.multiplayer.translate.Translate;
import com.alvivik.multiplayer.translate.VpnServiceHelper;
import com.alvivik.multiplayer.translate.entity.ServerInfo;
import com.alvivik.multiplayer.utils.Navigator;
import com.alvivik.multiplayer.utils.RoomEnterer;
import com.alvivik.multiplayer.web.response.LoginResponse;
import com.alvivik.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.alvivik.multiplayer.translate.tcpip.CommonMethodsTest.packet;

/** The room screen from entering a room: relay login, VPN tunnel, float window. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PrepareGameActivityTest.ShadowVpnBuilder.class)
public class PrepareGameActivityTest {
    /**
     * Game id used both to list rooms and to enter them.
     */
    private static final int GAME = 3;
    /**
     * Package that installGame registers so the game's launch intent resolves.
     */
    private static final String GAME_PACKAGE = "org.example.skyracers";

    private StubServer server;
    private LoginResponse me;
    /**
     * Every joined member, so tearDown can close its relay socket.
     */
    private final List<Member> members = new ArrayList<>();

    /**
     * The system side of VpnService.Builder, which the host lacks (Android's own
     * InetAddress.parseNumericAddress and the VPN service): a file stands in for the tun device.
     */
    @Implements(VpnService.Builder.class)
    public static class ShadowVpnBuilder {
        /**
         * The tunnel file, set by a test before the service establishes the tunnel.
         */
        static File tun;
        /**
         * The last descriptor established, kept so a test can check that it is closed when the
         * service restarts.
         */
        static ParcelFileDescriptor established;
        @RealObject
        VpnService.Builder real;

        /**
         * The builder's configuration calls do nothing and return the real builder, so the
         * service's chained calls keep working.
         */
        @Implementation
        protected VpnService.Builder addAddress(String address, int prefixLength) {
            return real;
        }

        @Implementation
        protected VpnService.Builder addRoute(String address, int prefixLength) {
            return real;
        }

        @Implementation
        protected VpnService.Builder addAllowedApplication(String packageName) {
            return real;
        }

        @Implementation
        protected ParcelFileDescriptor establish() throws IOException {
            // Opens the tunnel file read-write as the descriptor the service reads from and writes
            // to.
            return established = ParcelFileDescriptor.open(tun, ParcelFileDescriptor.MODE_READ_WRITE);
        }
    }

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Each test logs in with a freshly registered account.
        me = register();
        AccountCenter.updateAccount(me);
    }

    @After
    public void tearDown() throws IOException {
        for (Member m : members) {
            m.socket.close();
        }
    }

    @Test
    public void roomScreenLogsInThroughTheRelayCountsASecondMemberAndPings() throws Exception {
        // Each test takes a different room index of GAME.
        long roomId = room(0);
        PrepareGameActivity room = enterRoom(roomId);
        final ActivityPreparegameBinding screen = DataBindingUtil.getBinding(content(room));
        // Waits for progress 2 with one member listed before the second member joins.
        waitFor(() -> screen.roundProgressBar.getProgress() == 2 && "1".equals(screen.textViewFive.getText().toString()));
        assertEquals("Sky Racers", screen.textViewThree.getText().toString());

        Member second = join(roomId);
        waitFor(() -> "2".equals(screen.textViewFive.getText().toString()));
        waitFor(() -> Integer.parseInt(screen.textViewFour.getText().toString()) > 0); // ping measured through the relay

        // After the reconnect the count is read again, following a second's idle and a drain of
        // the main looper, and must still be 2 rather than counting members twice.
        click(content(room), room.getString(R.string.pregame_reconnect)); // reconnect: a new relay session lists both members again
        waitFor(() -> screen.roundProgressBar.getProgress() == 2);
        Launcher.idle(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", screen.textViewFive.getText().toString());

        // Two back presses finish the screen, and the second member then receives a type 4
        // message.
        room.onBackPressed();
        room.onBackPressed();
        assertTrue(room.isFinishing());
        second.next(4); // we left the relay
    }

    @Test
    public void vpnAsksForConsentThenTunnelCarriesGamePackets() throws Exception {
        long roomId = room(1);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        LinkProperties wifi = new LinkProperties();
        wifi.addLinkAddress(new LinkAddress(InetAddress.getByName("192.168.1.23"), 24));
        for (Network n : cm.getAllNetworks()) {
            shadowOf(cm).setLinkProperties(n, wifi);
        }
        PrepareGameActivity room = openRoom(roomId);
        ShadowActivity.IntentForResult consent = consentRequest(room);
        // No service starts before consent is given.
        assertNull(shadowOf(room).peekNextStartedService());
        // With a null prepare result, the VPN counts as prepared when the consent result comes
        // back.
        ShadowVpnService.setPrepareResult(null);
        shadowOf(room).receiveResult(consent.intent, Activity.RESULT_OK, null);
        Intent start = shadowOf(room).getNextStartedService();
        assertEquals(VpnServiceHelper.class.getName(), start.getComponent().getClassName());
        // runtimeId gives this player's tunnel address, with its high and low byte filling the
        // last two parts; for example, id 258 gives 172.16.1.2.
        int id = start.getIntExtra("runtimeId", 0);
        String address = "172.16." + (id >> 8) + "." + (id & 255);

        Member second = join(roomId);
        // The second member's address uses its relay id as the last part; for example, id 3 gives
        // 172.16.0.3.
        String secondAddress = "172.16.0." + second.id;
        byte[] offLan = packet(17, address, "192.168.10.5", true);
        ShadowVpnBuilder.tun = File.createTempFile("tun", null);
        ShadowVpnBuilder.tun.deleteOnExit();
        // The tunnel starts with a packet off the LAN, for the service to read first.
        Files.write(ShadowVpnBuilder.tun.toPath(), offLan);
        // left running: closing the tun file needs --add-opens java.base/java.io on this JVM
        ServiceController<VpnServiceHelper> vpn = Robolectric.buildService(VpnServiceHelper.class, start).create().startCommand(0, 1);

        // received: the destination becomes this member's address
        second.send("255.255.255.255", packet(17, secondAddress, "255.255.255.255", true));
        final int at = offLan.length;
        final byte[] expected = packet(17, secondAddress, address, true);
        // Waits until the tunnel file has grown past the pre-filled packet by a whole packet, then
        // compares those bytes with the packet rebuilt for this player's address.
        waitFor(() -> ShadowVpnBuilder.tun.length() >= at + expected.length);
        assertArrayEquals(expected, Arrays.copyOfRange(Files.readAllBytes(ShadowVpnBuilder.tun.toPath()), at, at + expected.length));

        // sent: a LAN broadcast goes to every member, the packet off the LAN went nowhere
        byte[] lan = packet(17, address, "192.168.1.255", true);
        try (RandomAccessFile tun = new RandomAccessFile(ShadowVpnBuilder.tun, "rw")) {
            // Written past everything so far, so the service reads it as the next packet.
            tun.seek(at + expected.length);
            tun.write(lan);
        }
        // next returns at the first type 6 message, so the off-LAN packet, read earlier, would
        // have shown up here had it been sent.
        second.next(6);
        assertArrayEquals(lan, second.game);

        // the login after a reconnect starts the service again: the old tunnel is closed
        ParcelFileDescriptor old = ShadowVpnBuilder.established;
        vpn.startCommand(0, 2);
        // A second start command closes the descriptor established by the first.
        assertFalse(old.getFileDescriptor().valid());
        vpn.destroy();
    }

    @Test
    public void floatWindowStartsAfterOverlayPermissionReturnsAndShowsRoomTalk() throws Exception {
        long roomId = room(2);
        PrepareGameActivity room = openRoom(roomId);
        final ActivityPreparegameBinding screen = DataBindingUtil.getBinding(content(room));
        consentRequest(room);
        Member second = join(roomId);
        waitFor(() -> "2".equals(screen.textViewFive.getText().toString()));
        // Tells the screen through the default Messenger that the VPN is up, without running the
        // service.
        Messenger.getDefault().sendNoMsg(VpnServiceHelper.BROADCAST_VPN_STATE_START); // the VPN is up
        installGame();

        screen.roundProgressBar.performClick();
        ShadowActivity.IntentForResult overlay = nextRequest(room);
        // The request code and action identify the overlay permission request.
        assertEquals(272, overlay.requestCode);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.getAction());
        Intent started;
        // The game's launch intent is among the activities started before the permission result
        // comes back; other plain starts from the room screen are skipped.
        do {
            started = shadowOf(room).getNextStartedActivity();
        } while (!GAME_PACKAGE.equals(started.getPackage()));
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(room).receiveResult(overlay.intent, Activity.RESULT_OK, null);
        // Advances the main looper 600 ms, so work the result posts with a delay runs and starts
        // the service.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        Intent service = shadowOf(room).getNextStartedService();
        assertEquals(WindowShowService.class.getName(), service.getComponent().getClassName());
        WindowShowService window = Robolectric.buildService(WindowShowService.class, service).create()
                .startCommand(0, 1).startCommand(0, 2).get(); // "start game" pressed twice
        WindowManager wm = (WindowManager) window.getSystemService(Context.WINDOW_SERVICE);
        int overlays = 0;
        View list = null;
        for (View v : ((ShadowWindowManagerImpl) shadowOf(wm)).getViews()) {
            WindowManager.LayoutParams p = (WindowManager.LayoutParams) v.getLayoutParams();
            if (p.type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                overlays++;
                assertTrue(p.width > 0); // the chat list and its logo
                // The overlay that holds vip_desc_list is the chat list read below.
                if (v.findViewById(R.id.vip_desc_list) != null) list = v;
            }
        }
        assertEquals(2, overlays);

        second.chat("meet at the start line");
        final View chatList = list;
        waitFor(() -> find(chatList, "meet at the start line") != null);
        // Room lines show with a "[Room]" prefix and the sender's name before the text.
        assertTrue(find(chatList, "[Room]" + second.name + ": ") != null);
        for (int i = 1; i <= 12; i++) second.chat("line " + i); // more than the list's box holds
        // The newest line still shows after more lines than the box holds.
        waitFor(() -> find(chatList, "line 12") != null);
    }

    @Test
    public void refusedRelayLoginShowsDisconnected() throws Exception {
        // A room id not taken from the server's list, for which the relay login is refused.
        PrepareGameActivity room = openRoom(999999L);
        final ActivityPreparegameBinding screen = DataBindingUtil.getBinding(content(room));
        waitFor(() -> screen.roundProgressBar.getProgress() == 0);
        // A refused login is followed by no consent request and no service.
        assertNull(nextRequest(room));
        assertNull(shadowOf(room).getNextStartedService());
    }

    @Test
    public void refusedVpnConsentLeavesTheRoom() throws Exception {
        PrepareGameActivity room = openRoom(room(3));
        ShadowActivity.IntentForResult consent = consentRequest(room);
        shadowOf(room).receiveResult(consent.intent, Activity.RESULT_CANCELED, null);
        // Refusing consent shows start_vpn_tips, finishes the room screen and leaves Translate
        // disconnected.
        assertEquals(room.getString(R.string.start_vpn_tips), ShadowToast.getTextOfLatestToast());
        assertTrue(room.isFinishing());
        assertEquals(Translate.SERVER_STATE.emDisconnect, Translate.Instance().getServer_state());
        assertNull(shadowOf(room).getNextStartedService());
    }

    private PrepareGameActivity enterRoom(long roomId) throws Exception {
        final TemplateActivity host = host();
        // RoomEnterer starts the room screen only once the back end has given the relay's address,
        // so the host's next start is polled for.
        new RoomEnterer().enterRoom(host, GAME, true, roomId, "", serverInfo());
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        // The room screen is built from the intent the host started, so it gets that intent's
        // extras.
        return Robolectric.buildActivity(PrepareGameActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().get();
    }

    /** Enters through Navigator, as RoomEnterer does once the back end gave the relay's address. */
    private PrepareGameActivity openRoom(long roomId) {
        TemplateActivity host = host();
        Navigator.startPrepareGame(host, serverInfo(), "127.0.0.1", (short) server.relayPort(), GAME, roomId);
        return Robolectric.buildActivity(PrepareGameActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().get();
    }

    private ShadowActivity.IntentForResult consentRequest(final PrepareGameActivity room) throws Exception {
        final ShadowActivity.IntentForResult[] consent = new ShadowActivity.IntentForResult[1];
        // Polls until a request for a result appears; the VPN consent request uses code 15.
        waitFor(() -> (consent[0] = nextRequest(room)) != null);
        assertEquals(15, consent[0].requestCode);
        return consent[0];
    }

    /** The next activity started for a result; plain starts are listed too, with request code -1. */
    private static ShadowActivity.IntentForResult nextRequest(Activity activity) {
        ShadowActivity.IntentForResult request;
        do {
            request = shadowOf(activity).getNextStartedActivityForResult();
        } while (request != null && request.requestCode == -1);
        return request;
    }

    private static TemplateActivity host() {
        // A plain Fragment as EXTRA_FRAGMENT lets TemplateActivity set up, so it can serve as the
        // activity that starts the room screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplateActivity.class)
                .putExtra(TemplateActivity.EXTRA_FRAGMENT, Fragment.class.getName());
        return Robolectric.buildActivity(TemplateActivity.class, intent).setup().get();
    }

    private static ServerInfo serverInfo() {
        ServerInfo info = new ServerInfo();
        // gameName is what the room screen shows as its title text.
        info.gameName = "Sky Racers";
        info.serverName = "System 1";
        info.isSystemServer = true;
        return info;
    }

    private static View content(Activity activity) {
        // The first child of the content frame is the layout root that DataBindingUtil.getBinding
        // takes.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static void installGame() {
        PackageInfo info = new PackageInfo();
        info.packageName = GAME_PACKAGE;
        Context app = RuntimeEnvironment.getApplication();
        // Installs the package and a launcher activity for it, so a launch intent set to that
        // package resolves.
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = GAME_PACKAGE;
        launcher.activityInfo.name = GAME_PACKAGE + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(GAME_PACKAGE), launcher);
    }

    private long room(int index) throws IOException {
        return rooms(GAME).get(index).getAsJsonObject().get("roomId").getAsLong();
    }

    private Member join(long roomId) throws IOException {
        LoginResponse player = register();
        // relay() logs the player into the room over a new socket; the member is listed at once so
        // tearDown closes the socket even if a read fails.
        Member m = new Member(relay(player, roomId));
        m.name = player.getNickName();
        members.add(m);
        // The relay's first type 1 message carries the member's id.
        m.id = m.next(1);
        return m;
    }

    /** A second room member speaking the relay's protocol (top of StubRelay). */
    private static final class Member {
        final Socket socket;
        final DataInputStream in;
        final DataOutputStream out;
        int id;
        String name;
        byte[] game;

        Member(Socket socket) throws IOException {
            this.socket = socket;
            in = new DataInputStream(socket.getInputStream());
            out = new DataOutputStream(socket.getOutputStream());
        }

        /** Reads messages up to one of this type and gives its first int. */
        int next(int type) throws IOException {
            while (true) {
                // Each message is a type byte, followed by: for type 6, a length and that many
                // bytes, kept in game; otherwise an int, plus one UTF for type 5 and two UTFs for
                // type 3.
                int t = in.readByte();
                int value = 0;
                if (t == 6) {
                    game = new byte[in.readInt()];
                    in.readFully(game);
                } else {
                    value = in.readInt();
                    if (t == 3 || t == 5) {
                        in.readUTF();
                    }
                    if (t == 3) {
                        in.readUTF();
                    }
                }
                // Messages of other types are read and dropped; the call blocks until one of the
                // requested type arrives.
                if (t == type) {
                    return value;
                }
            }
        }

        void chat(String text) throws IOException {
            // A room line is type 2, ints 0 and 1, then the text.
            out.writeByte(2);
            out.writeInt(0);
            out.writeInt(1);
            out.writeUTF(text);
        }

        void send(String dest, byte[] packet) throws IOException {
            // A game packet for the relay is type 3, the destination address as text, then the
            // length and the bytes.
            out.writeByte(3);
            out.writeUTF(dest);
            out.writeInt(packet.length);
            out.write(packet);
        }
    }
}
