/*
 * Checks how HttpSubscriber sorts replies among the three OnResponseListener methods, using a
 * local JDK HttpServer that serves a success, a refusal and a failing status, then one call made
 * after the server has stopped. The listener records each callback as a string, so one assertion
 * checks both kind and order.
 */
package com.alvivik.common.base.web;

import static org.junit.Assert.assertEquals;

import com.alvivik.common.retrofit.RetrofitFactory;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.http.GET;
import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class HttpSubscriberTest {

    interface Api {
        @GET("/ok")
        Observable<HttpResponse<String>> ok();

        @GET("/refused")
        Observable<HttpResponse<String>> refused();

        @GET("/broken")
        Observable<HttpResponse<String>> broken();
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // An empty body is sent with length -1, which HttpServer takes as no body; 0 would mean a
        // chunked body of unknown length.
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    @Test
    public void replyCodesAndFailedCallsReachTheirListenerMethods() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ok", ex -> reply(ex, 200, "{\"code\":1,\"data\":\"token\"}"));
        server.createContext("/refused", ex -> reply(ex, 200, "{\"code\":108,\"message\":\"wrong password\"}"));
        server.createContext("/broken", ex -> reply(ex, 503, ""));
        server.start();
        // Saved so the finally block can restore the property for later tests.
        String found = System.getProperty("multiplayer.server");
        System.setProperty("multiplayer.server", "http://127.0.0.1:" + server.getAddress().getPort());
        List<String> got = new ArrayList<>();
        OnResponseListener<String> listener = new OnResponseListener<String>() {
            @Override
            public void onSuccess(String data) {
                got.add("success " + data);
            }

            @Override
            public void onError(int code, String message) {
                got.add("error " + code + " " + message);
            }

            @Override
            public void onServerError(int code) {
                got.add("server " + code);
            }
        };
        try {
            // This base address is not the local server; the expected list only holds if the calls
            // go to the address set in multiplayer.server above.
            Api api = RetrofitFactory.create("http://service.example:8811", Api.class);
            // Nothing waits before the assertion, so it expects each callback to have happened by
            // then, in this order.
            api.ok().subscribe(new HttpSubscriber<>(listener));
            api.refused().subscribe(new HttpSubscriber<>(listener));
            api.broken().subscribe(new HttpSubscriber<>(listener));
            server.stop(0);
            // The server is gone, so this call cannot connect; the assertion expects that as
            // onServerError with code 10000.
            api.ok().subscribe(new HttpSubscriber<>(listener));
        } finally {
            if (found == null) System.clearProperty("multiplayer.server");
            else System.setProperty("multiplayer.server", found);
        }

        // Traced: HTTP 200 with code 1 gives onSuccess with the data, HTTP 200 with code 108 gives
        // onError with the message, and HTTP 503 gives onServerError(503).
        assertEquals(Arrays.asList("success token", "error 108 wrong password", "server 503", "server 10000"), got);
    }
}
