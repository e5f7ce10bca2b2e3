/*
 * Builds Retrofit service proxies whose calls convert JSON through Gson and return RxJava
 * Observables, and lets a system property point every service at another server without changing
 * callers.
 */
package com.alvivik.common.retrofit;

import okhttp3.HttpUrl;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit services that read JSON with Gson and answer with RxJava Observables. When the
 * system property multiplayer.server is set (e.g. http://127.0.0.1:8080), its scheme, host and
 * port replace those of the given base URL.
 */
public class RetrofitFactory {

    public static <T> T create(String baseUrl, Class<T> service) {
        // baseUrl must be a valid http or https URL, since HttpUrl.parse answers null otherwise;
        // Retrofit also refuses a base URL whose path does not end in a slash.
        HttpUrl url = HttpUrl.parse(baseUrl);
        String server = System.getProperty("multiplayer.server");
        if (server != null && !server.isEmpty()) {
            HttpUrl target = HttpUrl.parse(server);
            // Only scheme, host and port are swapped, so the path and query of baseUrl stay and a
            // path prefix survives the override.
            url = url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
        }
        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(service);
    }
}
