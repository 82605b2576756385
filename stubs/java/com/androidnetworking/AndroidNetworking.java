/*
 * Stand-in for Fast Android Networking (com.androidnetworking), which no reachable registry serves:
 * only the members this app calls. A GET request goes over real HTTP off the main thread, its body
 * is parsed with Gson and the result or the failure reaches the listener on the main thread.
 * When the system property androidnetworking.baseUrl is set, requests go to that address with the
 * URL's own path and query.
 */
package com.androidnetworking;

import android.content.Context;

public final class AndroidNetworking {

    private AndroidNetworking() {
    }

    /** Nothing to set up here: each request opens its own connection. */
    public static void initialize(Context context) {
    }

    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }
}
