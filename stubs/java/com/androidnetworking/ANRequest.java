/*
 * Stand-in for Fast Android Networking's request (see AndroidNetworking): an HTTP GET with
 * HttpURLConnection on a background thread, the body parsed with Gson, delivery on the main thread.
 */
package com.androidnetworking;

import android.os.Handler;
import android.os.Looper;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class ANRequest {

    private final String url;

    ANRequest(String url) {
        this.url = url;
    }

    public <T> void getAsObject(Class<T> objectClass, ParsedRequestListener<T> listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                T response = fetch(objectClass);
                main.post(() -> listener.onResponse(response));
            } catch (IOException | RuntimeException e) {
                ANError error = new ANError(e);
                main.post(() -> listener.onError(error));
            }
        }, "androidnetworking").start();
    }

    private <T> T fetch(Class<T> objectClass) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(target(url)).openConnection();
        try {
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IOException("HTTP " + code + " from " + connection.getURL());
            }
            try (Reader body = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                T response = new Gson().fromJson(body, objectClass);
                if (response == null) {
                    throw new JsonParseException("empty body from " + connection.getURL());
                }
                return response;
            }
        } finally {
            connection.disconnect();
        }
    }

    /** The URL itself, or its path and query on the androidnetworking.baseUrl address. */
    static String target(String url) {
        // When the androidnetworking.baseUrl system property is set, this stub sends the request
        // to that address and keeps only the URL's path and query. The Fast Android Networking
        // library requests the URL as given.
        String base = System.getProperty("androidnetworking.baseUrl");
        if (base == null || base.isEmpty()) {
            return url;
        }
        URI uri = URI.create(url);
        String query = uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery();
        return base.replaceAll("/+$", "") + uri.getRawPath() + query;
    }

    public static class GetRequestBuilder {

        private final String url;

        GetRequestBuilder(String url) {
            this.url = url;
        }

        public ANRequest build() {
            return new ANRequest(url);
        }
    }
}
