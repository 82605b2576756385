/*
 * Stand-in for Fast Android Networking's error (see AndroidNetworking): the failure of a request,
 * an I/O error, a non-2xx status or a body that does not parse.
 */
package com.androidnetworking.error;

public class ANError extends Exception {

    /**
     * Only wraps the cause; the library's ANError also carries the status code and body.
     */
    public ANError(Throwable cause) {
        super(cause);
    }
}
