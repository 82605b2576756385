/*
 * Stand-in for Fast Android Networking's listener (see AndroidNetworking): receives the parsed
 * response or the error, on the main thread.
 */
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface ParsedRequestListener<T> {

    void onResponse(T response);

    void onError(ANError anError);
}
