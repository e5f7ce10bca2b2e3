/*
 * Stand-in for libTranslate, the native relay client behind Translate's natives: a Robolectric
 * shadow that talks to the relay on ClientInfo's ip/port (protocol at the top of StubRelay) and
 * raises the app's events through Translate.jniDispacherLogicEvent* with ShellEventType codes.
 */
package com.alvivik.stub.server;

import android.content.Context;

import com.alvivik.multiplayer.translate.LoginRoomFailedCode;
import com.alvivik.multiplayer.translate.ShellEventType;
import com.alvivik.multiplayer.translate.Translate;
import com.alvivik.multiplayer.translate.entity.ClientInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Robolectric runs these static methods in place of Translate's natives, so no native library runs
 * under test; the link they open feeds its answers back through Translate's event methods.
 */
@Implements(Translate.class)
public class ShadowTranslate {
    private static Link link;

    @Implementation
    protected static void nativeInit(Context context, String appkey) {
    }

    @Implementation
    protected static synchronized void Start(ClientInfo info) {
        if (link != null) link.close();
        link = new Link(info);
        link.start();
    }

    @Implementation
    protected static synchronized void sendTalkingData(int toUserId, int seq, String text) {
        if (link != null) link.send(2, toUserId, seq, text);
    }

    @Implementation
    protected static synchronized void sendGamePacket(String destIp, byte[] data) {
        if (link != null) link.send(3, destIp, data);
    }

    @Implementation
    protected static synchronized void Close() {
        if (link != null) link.close();
        link = null;
    }

    /**
     * Robolectric runs this between tests, so a relay link that one test leaves open is closed and
     * cleared before the next test starts.
     */
    @Resetter
    public static void reset() {
        Close();
    }

    private static class Link extends Thread {
        private static final long PING_MILLIS = 2000;
        private final ClientInfo info;
        private final Socket socket = new Socket();
        private volatile boolean closed;

        Link(ClientInfo info) {
            super("translate-relay");
            setDaemon(true);
            this.info = info;
        }

        @Override
        public void run() {
            boolean in = false;
            try {
                socket.connect(new InetSocketAddress(info.ip, info.port & 0xffff), 5000);
                send(1, info.uid, info.userToken, info.enterRoom, info.userName, info.userIcon);
                DataInputStream input = new DataInputStream(socket.getInputStream());
                while (true) {
                    int type = input.readByte();
                    if (type == 1) {
                        in = true;
                        Translate.jniDispacherLogicEvent(ShellEventType.emLoginSuccesfull, (long) input.readInt());
                        StubIm.daemon(this::ping);
                    } else if (type == 2) {
                        closed = true;
                        Translate.jniDispacherLogicEvent(ShellEventType.emLoginFailed, (long) input.readInt());
                    } else if (type == 3) {
                        Translate.jniDispacherLogicEvent_UseIn(input.readInt(), input.readUTF(), input.readUTF());
                    } else if (type == 4) {
                        Translate.jniDispacherLogicEvent(ShellEventType.emUserOut, (long) input.readInt());
                    } else if (type == 5) {
                        Translate.jniDispacherLogicEvent_Chat(input.readInt(), input.readUTF());
                    } else if (type == 6) {
                        byte[] data = new byte[input.readInt()];
                        input.readFully(data);
                        Translate.jniDispacherLogicEvent(data);
                    } else if (type == 7) {
                        // the round trip in whole milliseconds, rounded up
                        long nanos = System.nanoTime() - input.readLong();
                        Translate.jniDispacherLogicEvent(ShellEventType.emSendPing, (nanos + 999999) / 1000000);
                    }
                }
            } catch (IOException e) {
                if (!closed && in) Translate.jniDispacherLogicEvent(ShellEventType.emDisconnect, 0L);
                else if (!closed) Translate.jniDispacherLogicEvent(ShellEventType.emLoginFailed, (long) LoginRoomFailedCode.emNetDroped);
            }
            close();
        }

        /** While linked, pings the relay every PING_MILLIS; its answers raise emSendPing. */
        private void ping() {
            while (!closed) {
                send(4, System.nanoTime());
                try {
                    Thread.sleep(PING_MILLIS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }

        /** Fields are Long, Integer, String or byte[] (int length + bytes); dropped before the link is up. */
        synchronized void send(int type, Object... fields) {
            try {
                byte[] bytes = StubRelay.frame(type, fields);
                if (socket.isConnected()) socket.getOutputStream().write(bytes);
            } catch (IOException e) {
                try {
                    socket.close(); // the reader then reports the drop
                } catch (IOException ignored) {
                    // ignore
                }
            }
        }

        void close() {
            closed = true;
            try {
                socket.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }
}
