/*
 * Opens ChatActivity the way a user does, from Main after picking a game, and exchanges lines with
 * a second player who talks to the StubServer directly over sockets. Hall chat goes through the IM
 * port and room chat through the relay port. Hall frames are a 2-byte body length, a type byte and
 * the encoded packet body; relay messages are a type byte followed by type-specific ints and UTF
 * strings. Screens are kept newest first, and IM and Translate are stopped after each test so the
 * next test starts without a live link. Assertions read the rows and the tips line from the
 * fragment tagged HallChatFragment or ServerChatFragment.
 */
package com.alvivik.multiplayer.view.activity.chat;

import static com.alvivik.multiplayer.TestBackend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alvivik.common.utils.SupportGameManager;
import com.alvivik.multiplayer.R;
import com.alvivik.multiplayer.TestBackend;
import com.alvivik.multiplayer.entity.AccountCenter;
import com.alvivik.multiplayer.im.IMMain;
import com.alvivik.multiplayer.im.cservice.network.protocol.MessageHolder;
import com.alvivik.multiplayer.im.cservice.packet.PacketBase;
import com.alvivik.multiplayer.im.cservice.packet.c2s.C2SHallTalkMsg;
import com.alvivik.multiplayer.im.cservice.packet.c2s.C2SLogin;
import com.alvivik.multiplayer.im.cservice.packet.s2c.S2CHallTalkMsg;
import com.alvivik.multiplayer.translate.Translate;
import com.alvivik.multiplayer.translate.entity.ClientInfo;
import com.alvivik.multiplayer.view.activity.main.MainActivity;
import com.alvivik.multiplayer.view.fragment.games.GameListItemViewModel;
import com.alvivik.multiplayer.web.response.LoginResponse;
import com.alvivik.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** Hall chat over the stand-in IM server and room chat over its relay, opened from Main's chat tab. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    private StubServer server;
    /**
     * Controllers newest first, so tearDown destroys Chat before the Main that started it.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        server = TestBackend.start();
        // No game picked yet, so picking one connects IM afresh.
        SupportGameManager.getInstance().setSelectGame(-1);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> screen : screens) screen.destroy();
        // Stopping IMMain and Translate here keeps a link opened in one test from staying alive
        // into the next.
        IMMain.stop();
        Translate.Instance().quit();
    }

    @Test
    public void hallLineFromAnotherPlayerShowsAndOwnLineGetsItsResult() throws Exception {
        LoginResponse other = register();
        ChatActivity chat = openChatInGame(1);
        try (Socket peer = new Socket("127.0.0.1", server.imPort())) {
            // Reads on the peer fail after 10 seconds instead of blocking the test forever.
            peer.setSoTimeout(10000);
            DataInputStream in = new DataInputStream(peer.getInputStream());
            frame(peer, C2SLogin.id, new C2SLogin(other.getNickName(), other.getUserId(), other.getAccessToken(), "", 1));
            // After its login the peer waits for a type 1 frame before going on.
            readFrame(in, 1);

            send(chat, "HallChatFragment", "hello hall");
            // The player's own line shows at once with an empty name and the sending status, then
            // turns to sent once the server has answered.
            assertTrue(rows(chat, "HallChatFragment").contains("|hello hall|sending"));
            waitFor(() -> rows(chat, "HallChatFragment").contains("|hello hall|sent"));
            // The peer, being in the same hall, receives the line as a type 3 frame.
            S2CHallTalkMsg heard = new S2CHallTalkMsg(readFrame(in, 3));
            heard.decode();
            assertEquals("hello hall", heard.content);

            // a frame of a type the app has no packet for, handed over as the link does
            MessageHolder unknown = new MessageHolder();
            unknown.setEnv(MessageHolder.env_msg);
            unknown.setType((byte) 9);
            unknown.setBody(new byte[0]);
            // Goes through IMMain's handler with what set to 0; the later line from the peer must
            // still show, so an unknown type is dropped without stopping message handling.
            IMMain.Instance().sendMessage(IMMain.Instance().obtainMessage(0, unknown));
            frame(peer, C2SHallTalkMsg.id, new C2SHallTalkMsg((short) 0, "hi from the hall"));
            // Lines from other players show the sender's nickname and an empty status.
            waitFor(() -> rows(chat, "HallChatFragment").contains(other.getNickName() + "|hi from the hall|"));
        }
    }

    @Test
    public void cooldownBlocksASecondHallLine() throws Exception {
        ChatActivity chat = openChatInGame(1);
        send(chat, "HallChatFragment", "first");
        send(chat, "HallChatFragment", "second");

        // The second line is refused with the VIP dialog, which names a 30-second wait, and it
        // never becomes a row.
        assertEquals(chat.getString(R.string.buy_vip_for_send_msg, 30L), dialogText());
        assertEquals(1, rows(chat, "HallChatFragment").size());
    }

    @Test
    public void aHallLineThatCannotBeSentStaysInTheInputAndStartsNoCooldown() throws Exception {
        ChatActivity chat = openChatInGame(1);
        IMMain.stop(); // the IM link is down
        ViewGroup input = fragment(chat, "HallChatFragment").findViewById(R.id.chat_input);
        send(chat, "HallChatFragment", "not sent");
        assertEquals("not sent", ((EditText) input.getChildAt(0)).getText().toString());
        input.getChildAt(1).performClick();
        // No dialog appears on the second try, so a line that was not sent does not start the
        // cooldown.
        assertEquals(null, dialogText());
    }

    @Test
    public void roomLineFromAnotherMemberShowsAndOwnLineReachesIt() throws Exception {
        LoginResponse other = register();
        ChatActivity chat = openChatInGame(2);
        // Switches to the room tab; rooms(2) lists the server's rooms for game 2.
        chat.findViewById(R.id.rbServerChat).performClick();
        long roomId = rooms(2).get(0).getAsJsonObject().get("roomId").getAsLong();

        // As the prepare-game screen enters a room.
        ClientInfo info = new ClientInfo();
        info.ip = "127.0.0.1";
        info.port = (short) server.relayPort();
        info.enterRoom = roomId;
        info.uid = AccountCenter.newInstance().userId.get();
        info.userToken = AccountCenter.newInstance().token.get();
        info.userName = AccountCenter.newInstance().nickName.get();
        info.userIcon = "";
        // Translate joins the room through the relay's port, and the room tab's tips then welcome
        // the room by the name given to init.
        Translate.Instance().init(chat, "Room " + roomId, chat.getCacheDir().getPath(), (what, arg) -> true);
        Translate.Start(info);
        String welcome = chat.getString(R.string.tips_chat_welcome_server, "Room " + roomId);
        waitFor(() -> tips(chat, "ServerChatFragment").equals(welcome));

        try (Socket peer = relay(other, roomId)) {
            DataOutputStream out = new DataOutputStream(peer.getOutputStream());
            DataInputStream in = new DataInputStream(peer.getInputStream());
            // The relay first sends a newly joined member a type 1 message carrying an int.
            assertEquals(1, in.readByte());
            in.readInt();
            // A room line is type 2, two ints 0 and 1, then the text; this is the same shape
            // Member.chat writes in the room screen test.
            out.writeByte(2);
            out.writeInt(0);
            out.writeInt(1);
            out.writeUTF("hi from the room");
            waitFor(() -> rows(chat, "ServerChatFragment").contains(other.getNickName() + "|hi from the room|"));

            send(chat, "ServerChatFragment", "hello room");
            // Unlike a hall line, a room line is marked sent right away.
            assertTrue(rows(chat, "ServerChatFragment").contains("|hello room|sent"));
            int type;
            // Type 3 messages, each an int and two strings, are skipped until the app's line
            // arrives as type 5, which holds an int and the text.
            while ((type = in.readByte()) == 3) {
                in.readInt();
                in.readUTF();
                in.readUTF();
            }
            assertEquals(5, type);
            in.readInt();
            assertEquals("hello room", in.readUTF());

            // the relay drops this link when the same player logs in again
            LoginResponse me = new LoginResponse();
            me.setUserId(info.uid);
            me.setAccessToken(info.userToken);
            me.setNickName(info.userName);
            try (Socket again = relay(me, roomId)) {
                String gone = chat.getString(R.string.tips_chat_no_enterserver);
                waitFor(() -> tips(chat, "ServerChatFragment").equals(gone));
                AccountCenter.newInstance().vipPlusCount.set(1); // no cooldown after "hello room"
                send(chat, "ServerChatFragment", "after the drop");
                // With the relay link dropped, the line is not sent and stays in the input.
                assertEquals("after the drop", ((EditText) ((ViewGroup) fragment(chat, "ServerChatFragment")
                        .findViewById(R.id.chat_input)).getChildAt(0)).getText().toString());
            }
        }
    }

    /** Logs a new account in, opens Main, picks the game there and opens chat from Main's chat tab. */
    private ChatActivity openChatInGame(int gameId) throws Exception {
        // Each call registers a fresh account and stores it as the logged-in one.
        AccountCenter.updateAccount(register());
        MainActivity main = setup(Robolectric.buildActivity(MainActivity.class));
        // Runs the game list item's click command, as a tap would.
        new GameListItemViewModel(main, SupportGameManager.getInstance().getGame(gameId)).clickCommand.execute();
        main.findViewById(R.id.rb_2).performClick();
        // The chat tab only starts ChatActivity by intent, so the test builds the activity from
        // that intent.
        ChatActivity chat = setup(Robolectric.buildActivity(ChatActivity.class, shadowOf(main).getNextStartedActivity()));
        String welcome = chat.getString(R.string.tips_chat_welcome_hall, SupportGameManager.getInstance().getGame(gameId).getName());
        // Returns only after the hall tab shows its welcome with the chosen game's name.
        waitFor(() -> tips(chat, "HallChatFragment").equals(welcome));
        return chat;
    }

    private <T extends Activity> T setup(ActivityController<T> controller) {
        // Added at the front so tearDown destroys the newest screen first.
        screens.add(0, controller);
        return controller.setup().get();
    }

    private static void send(ChatActivity chat, String tag, String text) {
        // chat_input holds the text field at child 0 and the send button at child 1.
        ViewGroup input = fragment(chat, tag).findViewById(R.id.chat_input);
        ((EditText) input.getChildAt(0)).setText(text);
        input.getChildAt(1).performClick();
    }

    private static String tips(ChatActivity chat, String tag) {
        return ((TextView) fragment(chat, tag).findViewById(R.id.tx_tips)).getText().toString();
    }

    /** Each message row on screen as name|text|status. */
    private static List<String> rows(ChatActivity chat, String tag) {
        RecyclerView list = fragment(chat, tag).findViewById(R.id.msg_list);
        // RecyclerView only creates row views once laid out, so the list is measured and laid out
        // at 480 by 1600 pixels first. Rows that do not fit are not children and are not counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row joins the texts of all its TextViews in view order with "|", which gives
            // name|text|status.
            rows.add(views(list.getChildAt(i), TextView.class).stream().map(t -> t.getText().toString()).collect(Collectors.joining("|")));
        }
        return rows;
    }

    private static View fragment(ChatActivity chat, String tag) {
        return chat.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private static void frame(Socket socket, byte type, PacketBase packet) throws IOException {
        // encode() fills packet.buffer, and its length goes first as the frame's body length, not
        // counting the type byte.
        packet.encode();
        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        out.writeShort(packet.buffer.length);
        out.writeByte(type);
        out.write(packet.buffer);
    }

    /** The body of the next frame of this type, skipping others. */
    private static byte[] readFrame(DataInputStream in, int type) throws IOException {
        while (true) {
            // Frames of other types are read in full and dropped; the read blocks until a matching
            // frame arrives or the socket's timeout ends it.
            byte[] body = new byte[in.readUnsignedShort()];
            int got = in.readByte();
            in.readFully(body);
            if (got == type) return body;
        }
    }
}
