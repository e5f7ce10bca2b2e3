/*
 * Stand-in for the app's back end: the HTTP API behind UserService, PayService and RoomService on
 * one port (this file), the IM server (StubIm) and the game relay (StubRelay). State is in memory.
 * In-process: StubServer s = new StubServer(); s.start(); s.httpPort(), s.imPort(), s.relayPort();
 * s.stop(). Settings (system properties): stub.server.version (versionName, default 1.0.2),
 * stub.server.maxPlayers (room size, default 8).
 * Billing rule: buy_prop credits a purchase only when its signature is
 * Base64(HMAC-SHA256(key = billingSecret() as UTF-8, data = purchaseData as UTF-8)); purchaseData
 * is JSON {"orderId","productId","purchaseState":0,"developerPayload"}. Only a test hands
 * billingSecret() to the billing stand-in. Each orderId is credited once (5003 after).
 */
package com.alvivik.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class StubServer {
    static final int PORT_BASE = 23100;
    static final String CODE_PAGE = "/pay/code_shop";
    final String host = "127.0.0.1";
    private final String billingSecret = UUID.randomUUID().toString();
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<Long, Account> users = new HashMap<>();
    private final Map<String, Account> byName = new HashMap<>();
    private final Map<String, Long> deviceUser = new HashMap<>();
    final Map<Long, Room> rooms = new LinkedHashMap<>();
    private final Set<String> credited = new HashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private long nextUserId = 10001;
    private long nextRoomId = 100001;
    private HttpServer http;
    private ExecutorService pool;
    StubIm im;
    StubRelay relay;

    static class Account {
        long id;
        String account, password, nickName, picUrl = "", token, device;
        int sex, vip, vipPlus;
    }

    static class Room {
        long roomId, owner;
        String name, pwd;
        boolean isSystem, isPublic;
        int gameId, area, maxPlayers;
        final Map<Integer, StubRelay.Member> members = new LinkedHashMap<>();
    }

    static class Unauthorized extends RuntimeException {
    }

    public void start() throws IOException {
        pool = Executors.newCachedThreadPool();
        http = HttpServer.create(new InetSocketAddress(host, 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
        im = new StubIm(this, bind(PORT_BASE));
        relay = new StubRelay(this, bind(im.port() + 32768)); // above 32767, as a room server may report
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (im != null) im.close();
        if (relay != null) relay.close();
        if (pool != null) pool.shutdownNow();
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int imPort() {
        return im.port();
    }

    public int relayPort() {
        return relay.port();
    }

    public String billingSecret() {
        return billingSecret;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer();
        server.start();
        System.out.println("http=" + server.httpPort() + " im=" + server.imPort() + " relay=" + server.relayPort());
    }

    private ServerSocket bind(int port) throws IOException {
        for (; port <= 65535; port++) {
            ServerSocket socket = new ServerSocket();
            try {
                socket.bind(new InetSocketAddress(host, port));
                return socket;
            } catch (BindException e) {
                socket.close();
            }
        }
        throw new BindException("no free port up to 65535");
    }

    // ---- state shared with the IM server and the relay ----

    synchronized Account check(long userId, String token) {
        Account a = users.get(userId);
        return a != null && a.token != null && a.token.equals(token) ? a : null;
    }

    synchronized Account account(long userId) {
        return users.get(userId);
    }

    /** Called by the relay after a room's members changed: pushes the new count to the game's IM sessions. */
    void roomChanged(Room room) {
        int count;
        synchronized (this) {
            count = room.members.size();
        }
        JsonObject push = new JsonObject();
        push.addProperty("roomId", room.roomId);
        push.addProperty("curPlayers", count);
        im.push(room.gameId, push.toString());
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String path = ex.getRequestURI().getPath();
        int status = 200;
        byte[] out;
        try {
            synchronized (this) {
                out = files.get(path);
            }
            if (path.equals(CODE_PAGE)) {
                ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                out = codePage(ex.getRequestURI().getRawQuery());
            }
            if (out == null) {
                JsonObject reply;
                synchronized (this) {
                    try {
                        reply = route(ex, path, body);
                    } catch (Unauthorized e) {
                        throw e;
                    } catch (RuntimeException e) {
                        reply = err(3, "bad request: " + e);
                    }
                }
                if (reply == null) {
                    status = 404;
                    out = new byte[0];
                } else {
                    ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                    out = reply.toString().getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Unauthorized e) {
            status = 401;
            out = new byte[0];
        }
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    private JsonObject route(HttpExchange ex, String path, byte[] raw) {
        String[] p = path.split("/");
        String last = path.substring(path.lastIndexOf('/') + 1);
        JsonObject form = parse(new String(raw, StandardCharsets.UTF_8));
        boolean tail = path.matches("/user/api/v1/(password|account)/modify/[^/]*|/api/room_manager/v1/[^/]*(/[^/]*)?");
        switch (tail ? path.substring(0, path.lastIndexOf('/')) : path) {
            case "/user/api/v1/register": {
                String name = str(form, "account");
                if (name == null || name.isEmpty()) return err(3, "account empty");
                if (byName.containsKey(name)) return err(101, "account exists");
                return ok(login(newAccount(name, str(form, "password")), form, false));
            }
            case "/user/api/v1/login": {
                Account a = byName.get(str(form, "account"));
                if (a == null) return err(102, "no such account");
                if (!a.password.equals(str(form, "password"))) return err(108, "wrong password");
                return ok(login(a, form, false));
            }
            case "/user/api/v1/login_deviceId": {
                String device = str(form, "deviceUUID");
                if (device == null || device.isEmpty()) return err(3, "no device");
                Long id = deviceUser.get(device);
                if (id != null) return ok(login(users.get(id), form, false));
                Account a = newAccount("guest" + nextUserId, Long.toString(100000 + random.nextInt(900000)));
                deviceUser.put(device, a.id);
                return ok(login(a, form, true));
            }
            case "/user/api/v1/login-out":
                auth(ex).token = null;
                return ok(null);
            case "/user/api/v1/modify/user_info": {
                Account a = auth(ex);
                if (str(form, "nickName") != null) a.nickName = str(form, "nickName");
                if (str(form, "picUrl") != null) a.picUrl = str(form, "picUrl");
                if (str(form, "sex") != null && form.get("sex").getAsInt() != -1) a.sex = form.get("sex").getAsInt();
                return ok(null);
            }
            case "/user/api/v1/auth_token": {
                Account a = users.get(num(ex, "userId"));
                if (a == null || a.device == null || !a.device.equals(ex.getRequestHeaders().getFirst("device_uuid")))
                    return err(2, "logged in on another device");
                a.token = UUID.randomUUID().toString();
                return ok(a.token);
            }
            case "/user/api/v1/file": {
                auth(ex);
                byte[] data = filePart(ex.getRequestHeaders().getFirst("Content-Type"), raw);
                if (data == null) return err(3, "no file");
                String name = "/files/" + (files.size() + 1) + ".jpg";
                files.put(name, data);
                return ok("http://" + host + ":" + httpPort() + name);
            }
            case "/pay/api/v1/get_url_for_code":
                // where codes are sold: this server's own page, for the goods and language asked
                auth(ex);
                return ok("http://" + host + ":" + httpPort() + CODE_PAGE + "?goodId=" + query(ex, "goodId")
                        + "&lang=" + query(ex, "ecode"));
            case "/pay/api/v1/buy_prop_use_code":
                auth(ex);
                return err(2, "invalid code");
            case "/pay/api/v1/buy_prop":
                return buyProp(auth(ex), form);
            case "/pay/api/v1/get_app_version": {
                String name = System.getProperty("stub.server.version", "1.0.2");
                JsonObject v = new JsonObject();
                long code = 0;
                for (String part : name.split("\\.")) code = code * 100 + Long.parseLong(part.replaceAll("\\D", "0"));
                v.addProperty("versionCode", code);
                v.addProperty("versionName", name);
                JsonObject info = new JsonObject();
                info.addProperty("en", "Version " + name);
                info.addProperty("en_US", "Version " + name);
                v.addProperty("versionInfo", info.toString());
                return ok(v);
            }
            case "/user/api/v1/password/modify": {
                Account a = auth(ex);
                if (last.isEmpty()) return err(3, "password empty");
                a.password = last;
                return ok(null);
            }
            case "/user/api/v1/account/modify": {
                Account a = auth(ex);
                Account other = byName.get(last);
                if (other != null && other != a) return err(1003, "account exists");
                byName.remove(a.account);
                a.account = last;
                byName.put(last, a);
                return ok(null);
            }
            case "/api/room_manager/v1":
                return roomApi(ex, last, form);
            case "/api/room_manager/v1/getGames": {
                auth(ex);
                JsonArray list = new JsonArray();
                for (int g = 1; g <= Math.min(Long.parseLong(last), 1024); g++) {
                    int players = 0;
                    for (Room r : rooms.values()) if (r.gameId == g) players += r.members.size();
                    JsonObject o = new JsonObject();
                    o.addProperty("gameId", g);
                    o.addProperty("players", players);
                    list.add(o);
                }
                return ok(list);
            }
            case "/api/room_manager/v1/find": {
                Room r = rooms.get(Long.parseLong(last));
                return r == null ? err(2, "no such room") : ok(json(r));
            }
        }
        if (path.startsWith("/api/room_manager/v1/enterRoom/") && p.length == 8) return enterRoom(auth(ex), p);
        return null;
    }

    /** The page where codes are sold, naming the goods and language of its query. */
    private static byte[] codePage(String query) {
        Map<String, String> q = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
        }
        return ("<html lang=\"" + q.getOrDefault("lang", "") + "\"><body><h1>Codes</h1><p>Codes for "
                + q.getOrDefault("goodId", "") + " are sold here.</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private JsonObject roomApi(HttpExchange ex, String name, JsonObject form) {
        if (name.equals("pull")) {
            auth(ex);
            int gameId = (int) num(ex, "gameId");
            boolean known = false;
            for (Room r : rooms.values()) known |= r.gameId == gameId && r.isSystem;
            for (int area = 0; !known && area < 4; area++) newRoom(0, gameId, area, "System " + (area + 1), true, null);
            JsonArray out = new JsonArray();
            for (Room r : rooms.values()) if (r.gameId == gameId && (r.isSystem || r.isPublic)) out.add(json(r));
            return ok(out);
        }
        if (name.equals("getUserRooms")) {
            Account a = auth(ex);
            for (Room r : rooms.values()) if (r.owner == a.id) return ok(json(r));
            return err(2, "no room");
        }
        if (name.equals("create")) {
            Account a = auth(ex);
            if (a.vip == 0 && a.vipPlus == 0) return err(2, "vip only");
            rooms.values().removeIf(r -> r.owner == a.id);
            String pwd = str(form, "pwd");
            Room r = newRoom(a.id, (int) num(ex, "gameId"), form.has("createrArea") ? form.get("createrArea").getAsInt() : 0,
                    str(form, "createrNickName"), false, pwd == null || pwd.isEmpty() ? null : pwd);
            r.isPublic = form.has("isPublic") && form.get("isPublic").getAsBoolean();
            return ok(json(r));
        }
        return null;
    }

    private JsonObject enterRoom(Account a, String[] p) {
        Room r = rooms.get(Long.parseLong(p[5]));
        if (r == null) return err(2, "no such room");
        if (r.pwd != null && r.owner != a.id && !r.pwd.equals(p[7])) return err(3, "wrong password");
        boolean inside = false;
        for (StubRelay.Member m : r.members.values()) inside |= m.uid == a.id;
        if (!inside && r.members.size() >= r.maxPlayers) return err(2001, "room full");
        JsonObject o = new JsonObject();
        o.addProperty("ip", host);
        o.addProperty("port", Integer.toString(relay.port()));
        return ok(o);
    }

    private JsonObject buyProp(Account a, JsonObject form) {
        String data = str(form, "purchaseData");
        String signature = str(form, "signature");
        if (data == null || signature == null || !MessageDigest.isEqual(sign(data).getBytes(StandardCharsets.UTF_8),
                signature.getBytes(StandardCharsets.UTF_8))) return err(2, "purchase not paid");
        JsonObject purchase = parse(data);
        String order = str(purchase, "orderId");
        String sku = str(purchase, "productId");
        if (order == null || sku == null || !"0".equals(str(purchase, "purchaseState"))) return err(2, "purchase not paid");
        if (credited.contains(order)) return err(5003, "already credited");
        String days = sku.replaceAll("^.*\\D", "");
        int n = days.isEmpty() ? 1 : Integer.parseInt(days);
        if (sku.startsWith("prop.vipplus.")) a.vipPlus += n;
        else if (sku.startsWith("prop.vip.")) a.vip += n;
        else return err(3, "unknown product");
        credited.add(order);
        return ok(null);
    }

    String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(billingSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Account newAccount(String name, String password) {
        Account a = new Account();
        a.id = nextUserId++;
        a.account = name;
        a.nickName = name;
        a.password = password == null ? "" : password;
        users.put(a.id, a);
        byName.put(name, a);
        return a;
    }

    private JsonObject login(Account a, JsonObject form, boolean first) {
        a.token = UUID.randomUUID().toString();
        a.device = str(form, "deviceUUID");
        JsonObject o = new JsonObject();
        o.addProperty("userId", a.id);
        o.addProperty("accessToken", a.token);
        o.addProperty("firstAutoLogin", first);
        o.addProperty("account", a.account);
        o.addProperty("password", a.password);
        o.addProperty("nickName", a.nickName);
        o.addProperty("picUrl", a.picUrl);
        o.addProperty("sex", a.sex);
        o.addProperty("vip", a.vip);
        o.addProperty("vipPlus", a.vipPlus);
        return o;
    }

    private Room newRoom(long owner, int gameId, int area, String name, boolean system, String pwd) {
        Room r = new Room();
        r.roomId = nextRoomId++;
        r.owner = owner;
        r.gameId = gameId;
        r.area = area;
        r.name = name;
        r.isSystem = system;
        r.pwd = pwd;
        r.maxPlayers = Integer.getInteger("stub.server.maxPlayers", 8);
        rooms.put(r.roomId, r);
        return r;
    }

    private JsonObject json(Room r) {
        JsonObject o = new JsonObject();
        o.addProperty("roomId", r.roomId);
        o.addProperty("beLongId", r.owner);
        o.addProperty("roomName", r.name);
        o.addProperty("isSystem", r.isSystem);
        o.addProperty("isAD", false);
        o.addProperty("maxPlayers", r.maxPlayers);
        o.addProperty("gameId", r.gameId);
        o.addProperty("area", r.area);
        o.addProperty("curPlayers", r.members.size());
        o.addProperty("hasPwd", r.pwd != null);
        return o;
    }

    private Account auth(HttpExchange ex) {
        Account a = check(num(ex, "userId"), ex.getRequestHeaders().getFirst("access_token"));
        if (a == null) throw new Unauthorized();
        return a;
    }

    /** A header's value, encoded for a URL's query; empty when it is not sent. */
    private static String query(HttpExchange ex, String header) {
        String value = ex.getRequestHeaders().getFirst(header);
        return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
    }

    private static long num(HttpExchange ex, String header) {
        try {
            return Long.parseLong(ex.getRequestHeaders().getFirst(header));
        } catch (Exception e) {
            return -1;
        }
    }

    private static JsonObject parse(String text) {
        try {
            JsonElement e = new JsonParser().parse(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private JsonObject ok(Object data) {
        JsonObject o = err(1, "ok");
        if (data != null) o.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        return o;
    }

    private static JsonObject err(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    /** The content of the multipart part named "file". */
    private static byte[] filePart(String contentType, byte[] raw) {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) return null;
        byte[] sep = ("\r\n--" + contentType.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        int part = text.indexOf("name=\"file\"");
        int start = part < 0 ? -1 : text.indexOf("\r\n\r\n", part);
        int end = start < 0 ? -1 : text.indexOf(new String(sep, StandardCharsets.ISO_8859_1), start);
        return end < 0 ? null : java.util.Arrays.copyOfRange(raw, start + 4, end);
    }
}
