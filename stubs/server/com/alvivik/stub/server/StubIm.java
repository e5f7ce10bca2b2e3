/*
 * Stand-in for the app's IM server (the peer of im/TCPClient), speaking the app's own frames:
 * [u16 bodyLen][u8 type][body], big-endian, strings as u16 length + UTF-8.
 * C2S 1 login (str name, long userId, str token, str pic, int gameId), 4 hall talk (short index,
 * str content), 5 status/heartbeat (byte). S2C 1 login result (byte 1 ok / 0 refused, str reason),
 * 3 hall talk (str name, long id, str pic, byte isVipPlus, str content), 4 push (short type,
 * str json), 5 talk result (short index, byte 1 ok, 2 VIP cooldown 5 s, 3 cooldown 30 s, 0 refused).
 */
package com.alvivik.stub.server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class StubIm {
    private final StubServer server;
    private final ServerSocket socket;
    private final List<Session> sessions = new CopyOnWriteArrayList<>();

    private static class Session {
        Socket socket;
        long userId;
        String name, pic;
        int gameId = -1;
        boolean loggedIn;
        long lastTalk;
    }

    StubIm(StubServer server, ServerSocket socket) {
        this.server = server;
        this.socket = socket;
        daemon(() -> {
            try {
                while (true) {
                    Session s = new Session();
                    s.socket = socket.accept();
                    sessions.add(s);
                    daemon(() -> serve(s));
                }
            } catch (IOException e) {
                // closed
            }
        });
    }

    static void daemon(Runnable r) {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        t.start();
    }

    int port() {
        return socket.getLocalPort();
    }

    void close() {
        try {
            socket.close();
        } catch (IOException e) {
            // ignore
        }
        for (Session s : sessions) drop(s);
    }

    void push(int gameId, String json) {
        for (Session s : sessions) if (s.gameId == gameId) send(s, 4, (short) 1, json);
    }

    private void serve(Session s) {
        try {
            DataInputStream in = new DataInputStream(s.socket.getInputStream());
            while (true) {
                byte[] body = new byte[in.readUnsignedShort()];
                int type = in.readByte();
                in.readFully(body);
                ByteBuffer b = ByteBuffer.wrap(body);
                if (type == 1) {
                    s.name = str(b);
                    s.userId = b.getLong();
                    String token = str(b);
                    s.pic = str(b);
                    s.gameId = b.getInt();
                    s.loggedIn = server.check(s.userId, token) != null;
                    send(s, 1, (byte) (s.loggedIn ? 1 : 0), s.loggedIn ? "" : "access token refused");
                } else if (type == 4) {
                    talk(s, b.getShort(), str(b));
                }
            }
        } catch (Exception e) {
            // link dropped or bad frame
        }
        drop(s);
    }

    private void talk(Session s, short index, String content) {
        StubServer.Account a = server.account(s.userId);
        byte result = 0;
        if (s.loggedIn && a != null) {
            long now = System.currentTimeMillis();
            long wait = a.vipPlus != 0 ? 0 : a.vip != 0 ? 5000 : 30000;
            result = now - s.lastTalk < wait ? (byte) (a.vip != 0 ? 2 : 3) : 1;
            if (result == 1) s.lastTalk = now;
        }
        send(s, 5, index, result);
        if (result != 1) return;
        byte vipPlus = (byte) (a.vipPlus != 0 ? 1 : 0);
        for (Session o : sessions) {
            if (o != s && o.loggedIn && o.gameId == s.gameId) send(o, 3, s.name, s.userId, s.pic, vipPlus, content);
        }
    }

    private void drop(Session s) {
        sessions.remove(s);
        try {
            s.socket.close();
        } catch (IOException e) {
            // ignore
        }
    }

    /** Writes one frame; fields are String, Long, Integer, Short or Byte. */
    private void send(Session s, int type, Object... fields) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream body = new DataOutputStream(bytes);
            for (Object f : fields) {
                if (f instanceof String || f == null) {
                    byte[] text = f == null ? new byte[0] : ((String) f).getBytes(StandardCharsets.UTF_8);
                    body.writeShort(text.length);
                    body.write(text);
                } else if (f instanceof Long) body.writeLong((Long) f);
                else if (f instanceof Integer) body.writeInt((Integer) f);
                else if (f instanceof Short) body.writeShort((Short) f);
                else body.writeByte((Byte) f);
            }
            byte[] frame = ByteBuffer.allocate(3 + bytes.size()).putShort((short) bytes.size()).put((byte) type)
                    .put(bytes.toByteArray()).array();
            synchronized (s) {
                OutputStream out = s.socket.getOutputStream();
                out.write(frame);
                out.flush();
            }
        } catch (IOException e) {
            drop(s);
        }
    }

    private static String str(ByteBuffer b) {
        byte[] text = new byte[b.getShort()];
        b.get(text);
        return new String(text, StandardCharsets.UTF_8);
    }
}
