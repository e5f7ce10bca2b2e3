package com.alvivik.multiplayer;

import com.alvivik.stub.server.StubServer;

import java.io.IOException;

/**
 * Starts the stand-in back end once (per class loader) on loopback and points the app at it
 * through multiplayer.server and multiplayer.im. Call before the app's web classes load.
 */
public final class TestBackend {
    private static StubServer server;

    private TestBackend() {
    }

    public static synchronized StubServer start() {
        if (server == null) {
            server = new StubServer();
            try {
                server.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("multiplayer.server", "http://127.0.0.1:" + server.httpPort());
            System.setProperty("multiplayer.im", "127.0.0.1:" + server.imPort());
        }
        return server;
    }
}
