/*
 * Stand-in for the game relay that libTranslate connects to; its peer is ShadowTranslate.
 * Protocol (java.io.DataInput/DataOutput, one type byte then the fields, strings as writeUTF):
 * client -> relay: 1 LOGIN long uid, UTF token, long roomId, UTF name, UTF icon (must come first);
 *   2 CHAT int toId (0 = all), int seq, UTF text; 3 GAME UTF destIp, int len, bytes; 4 PING long stamp.
 * relay -> client: 1 LOGIN_OK int runtimeId; 2 LOGIN_FAIL int LoginRoomFailedCode (then closes);
 *   3 USER_IN int id, UTF name, UTF icon (every member, self included, then each newcomer);
 *   4 USER_OUT int id; 5 CHAT int fromId, UTF text; 6 GAME int len, bytes; 7 PONG long stamp (the ping's).
 * Runtime ids are unique in a room, low byte neither 0 nor 255 (member address 172.16.hi.lo).
 * Game packets go to the member whose 172.16.x.y address is named, to all others on
 * 255.255.255.255, and are dropped otherwise. Closing the socket leaves the room.
 */
package com.alvivik.stub.server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class StubRelay {
    private final StubServer server;
    private final ServerSocket socket;
    private final Set<Socket> links = ConcurrentHashMap.newKeySet();

    static class Member {
        Socket socket;
        int id;
        long uid;
        String name, icon;
    }

    StubRelay(StubServer server, ServerSocket socket) {
        this.server = server;
        this.socket = socket;
        StubIm.daemon(() -> {
            try {
                while (true) {
                    Socket link = socket.accept();
                    links.add(link);
                    StubIm.daemon(() -> serve(link));
                }
            } catch (IOException e) {
                // closed
            }
        });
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
        for (Socket link : links) quietClose(link);
    }

    private void serve(Socket link) {
        Member me = null;
        StubServer.Room room = null;
        try {
            DataInputStream in = new DataInputStream(link.getInputStream());
            if (in.readByte() != 1) throw new IOException("login expected");
            me = new Member();
            me.socket = link;
            me.uid = in.readLong();
            String token = in.readUTF();
            long roomId = in.readLong();
            me.name = in.readUTF();
            me.icon = in.readUTF();
            List<Member> others;
            synchronized (server) {
                room = server.rooms.get(roomId);
                int failed = server.check(me.uid, token) == null ? 2 : room == null ? 3 : 0;
                if (failed != 0) {
                    send(me, 2, failed);
                    throw new IOException("login refused");
                }
                for (Member old : new ArrayList<>(room.members.values())) if (old.uid == me.uid) quietClose(old.socket);
                int id = 1;
                while ((id & 255) == 0 || (id & 255) == 255 || room.members.containsKey(id)) id++;
                me.id = id;
                room.members.put(id, me);
                others = new ArrayList<>(room.members.values());
            }
            send(me, 1, me.id);
            for (Member m : others) {
                send(me, 3, m.id, m.name, m.icon);
                if (m != me) send(m, 3, me.id, me.name, me.icon);
            }
            server.roomChanged(room);
            while (true) {
                int type = in.readByte();
                if (type == 2) {
                    int to = in.readInt();
                    in.readInt();
                    String text = in.readUTF();
                    for (Member m : members(room)) if (m != me && (to == 0 || m.id == to)) send(m, 5, me.id, text);
                } else if (type == 3) {
                    String dest = in.readUTF();
                    byte[] data = new byte[in.readInt()];
                    in.readFully(data);
                    int to = -1;
                    String[] ip = dest.split("\\.");
                    if (dest.equals("255.255.255.255")) to = 0;
                    else if (ip.length == 4 && ip[0].equals("172") && ip[1].equals("16"))
                        to = Integer.parseInt(ip[2]) << 8 | Integer.parseInt(ip[3]);
                    for (Member m : members(room)) if (m != me && (to == 0 || m.id == to)) send(m, 6, data);
                } else if (type == 4) {
                    send(me, 7, in.readLong());
                } else {
                    throw new IOException("unknown type " + type);
                }
            }
        } catch (Exception e) {
            // link dropped, refused or bad frame
        }
        quietClose(link);
        links.remove(link);
        boolean left = false;
        if (room != null) {
            synchronized (server) {
                left = room.members.get(me.id) == me && room.members.remove(me.id) != null;
            }
        }
        if (left) {
            for (Member m : members(room)) send(m, 4, me.id);
            server.roomChanged(room);
        }
    }

    private List<Member> members(StubServer.Room room) {
        synchronized (server) {
            return new ArrayList<>(room.members.values());
        }
    }

    /** One message of this protocol, as either side sends it: the type byte, then each field. */
    static byte[] frame(int type, Object... fields) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(type);
        for (Object f : fields) {
            if (f instanceof Long) out.writeLong((Long) f);
            else if (f instanceof Integer) out.writeInt((Integer) f);
            else if (f instanceof byte[]) {
                out.writeInt(((byte[]) f).length);
                out.write((byte[]) f);
            } else out.writeUTF(f == null ? "" : (String) f);
        }
        return bytes.toByteArray();
    }

    /** Writes one message; fields are Long, Integer, String or byte[] (sent as int length + bytes). */
    private static void send(Member m, int type, Object... fields) {
        try {
            byte[] bytes = frame(type, fields);
            synchronized (m) {
                OutputStream os = m.socket.getOutputStream();
                os.write(bytes);
                os.flush();
            }
        } catch (IOException e) {
            quietClose(m.socket);
        }
    }

    private static void quietClose(Socket s) {
        try {
            s.close();
        } catch (IOException e) {
            // ignore
        }
    }
}
