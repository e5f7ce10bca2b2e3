/*
 * Collects what the app tests share around one StubServer per class loader. start creates it
 * lazily and publishes its ports as system properties; url, sign and relay call start themselves,
 * so any of them brings the server up. The HTTP helpers reach it as a separate client, while the
 * view helpers walk view trees depth-first and run the main looper so clicks see posted work.
 */
package com.alvivik.multiplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alvivik.common.base.app.TemplateActivity;
import com.alvivik.multiplayer.web.response.LoginResponse;
import com.alvivik.stub.server.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Starts the stand-in back end once (per class loader) on loopback and points the app at it
 * through multiplayer.server and multiplayer.im. Call before the app's web classes load.
 * Also holds what the job tests share: waits, calls to the back end as another client, view look-ups.
 */
public final class TestBackend {
    /**
     * Set once by start and never cleared, so every test in the same class loader shares one
     * server.
     */
    private static StubServer server;
    private static int names;

    private TestBackend() {
    }

    /**
     * synchronized with the null check makes concurrent first calls create a single server; later
     * calls only return it.
     */
    public static synchronized StubServer start() {
        if (server == null) {
            server = new StubServer();
            try {
                server.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            // Set only after start succeeds, since httpPort and imPort are read from the running
            // server.
            System.setProperty("multiplayer.server", "http://127.0.0.1:" + server.httpPort());
            System.setProperty("multiplayer.im", "127.0.0.1:" + server.imPort());
        }
        return server;
    }

    /** Runs the main looper, letting background threads (network, timers) post to it, until done; fails after 30 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out, last toast " + ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < end);
            Launcher.idle(20);
        }
    }

    // ---- the back end, reached as other clients do ----

    public static String url(String path) {
        return "http://127.0.0.1:" + start().httpPort() + path;
    }

    /** Posts JSON to the back end, headers given as name, value; the reply must be a success. */
    public static JsonObject post(String path, String json, String... headers) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url(path)).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // Headers come in name, value pairs: i steps by 2, so an odd count throws
        // ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < headers.length; i += 2) c.setRequestProperty(headers[i], headers[i + 1]);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection's getInputStream throws IOException on an error status of 400 or more,
        // so such replies fail before the code check.
        JsonObject reply = new JsonParser().parse(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        // Code 1 marks success, as in the replies HttpSubscriberTest serves; on any other code the
        // whole reply becomes the failure message.
        assertEquals(reply.toString(), 1, reply.get("code").getAsInt());
        return reply;
    }

    /** The headers of a call signed in as this user, for this game. */
    public static String[] as(LoginResponse user, int gameId) {
        // Numbers become strings; gameId 3 gives "gameId", "3", then the user's id and access
        // token, in the pair order post expects.
        return new String[]{"gameId", "" + gameId, "userId", "" + user.getUserId(), "access_token", user.getAccessToken()};
    }

    /** Registers (/user/api/v1/register) or logs in (/user/api/v1/login). */
    public static LoginResponse user(String path, String name, String password) throws IOException {
        // Name and password go into the JSON unescaped, so they must hold no quotes or
        // backslashes; newName's output never does.
        JsonObject reply = post(path, "{\"account\":\"" + name + "\",\"password\":\"" + password + "\"}");
        return new Gson().fromJson(reply.get("data"), LoginResponse.class);
    }

    /** A new account with the password secret1. */
    public static LoginResponse register() throws IOException {
        return user("/user/api/v1/register", newName(), "secret1");
    }

    public static String newName() {
        // The third call, when nanoTime mod 100000 is 12345, gives player3x12345; the counter
        // alone keeps names distinct within one class loader.
        return "player" + (++names) + "x" + System.nanoTime() % 100000;
    }

    /** The game's rooms as the back end lists them. */
    public static JsonArray rooms(int gameId) throws IOException {
        // Each call registers a throwaway account only to sign the request.
        return post("/api/room_manager/v1/pull", "{}", as(register(), gameId)).getAsJsonArray("data");
    }

    /** The signature of a paid purchase, which only a test can make. */
    public static String sign(String data) throws Exception {
        // HMAC-SHA256 over the UTF-8 data, keyed by the server's billingSecret, returned as
        // standard Base64.
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(start().billingSecret().getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return Base64.getEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }

    /** Another player joining the room through the relay as Translate does; the relay's answer is left to read. */
    public static Socket relay(LoginResponse player, long roomId) throws IOException {
        // The socket is returned open and is the caller's to close; the 30 s timeout makes a
        // silent relay raise SocketTimeoutException on read instead of hanging.
        Socket socket = new Socket("127.0.0.1", start().relayPort());
        socket.setSoTimeout(30000);
        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        // Field order and encodings must match what the relay reads: one byte, the user id as 8
        // bytes, the token by writeUTF (2-byte length, then modified UTF-8), the room id, the
        // nickname and an empty string.
        out.writeByte(1);
        out.writeLong(player.getUserId());
        out.writeUTF(player.getAccessToken());
        out.writeLong(roomId);
        out.writeUTF(player.getNickName());
        out.writeUTF("");
        return socket;
    }

    // ---- screens ----

    /** The views of this type under root, in layout order, shown or not. */
    public static <T> List<T> views(View root, Class<T> type) {
        // Depth-first preorder: the root comes before its children, and children follow in index
        // order.
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }

    /** The first shown view of this type under root; null if none. */
    public static <T extends View> T first(View root, Class<T> type) {
        // isShown also needs every ancestor visible, so views inside hidden containers are
        // skipped.
        for (T v : views(root, type)) if (v.isShown()) return v;
        return null;
    }

    /** The shown view holding this text; null if none. */
    public static TextView find(View root, String text) {
        for (TextView v : views(root, TextView.class)) if (v.isShown() && text.equals(v.getText().toString())) return v;
        return null;
    }

    public static TextView view(View root, String text) {
        TextView found = find(root, text);
        assertTrue("no view shows " + text, found != null);
        return found;
    }

    /** Clicks the first shown view holding this text that takes clicks, itself or through a parent, and runs the main looper. */
    public static void click(View root, String text) {
        for (TextView t : views(root, TextView.class)) {
            if (!t.isShown() || !text.equals(t.getText().toString())) continue;
            // Climbs from the text view through its parents, so a label inside a clickable row
            // clicks the row; the walk ends at the first parent that is not a View.
            for (View v = t; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    v.performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        }
        fail("nothing clickable shows " + text);
    }

    /** Types into the index-th text field under root. */
    public static void type(View root, int index, String text) {
        // Hidden fields count too, so off-screen fields shift the index; a too-large index throws
        // IndexOutOfBoundsException.
        views(root, EditText.class).get(index).setText(text);
    }

    /** The page of a template screen, below its title bar. */
    public static View page(Activity activity) {
        return activity.findViewById(R.id.flTemplate);
    }

    /** Builds the template screen the activity started last. */
    public static TemplateActivity next(Activity from) {
        // Builds TemplateActivity whatever component the intent names, and consumes that intent
        // from the queue of from.
        return Robolectric.buildActivity(TemplateActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Opens this tab of Main and gives Main's page. */
    public static View tab(Activity main, int id) {
        // Runs the looper after the click so the new page is in place before it is returned.
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(R.id.flHomePage);
    }

    /** The message of the dialog shown last while it shows; null otherwise. */
    public static String dialogText() {
        // Null when no dialog was shown, the latest one is dismissed, or it has no tvDetails view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tvDetails) != null
                ? ((TextView) dialog.findViewById(R.id.tvDetails)).getText().toString() : null;
    }
}
