/*
 * Callback contract for an HTTP exchange, covering response state, incoming data chunks, success
 * with a buffered body, and error codes.
 */
package com.google.sgom2;

import java.io.IOException;

public abstract class HttpCallback {
    public abstract void onResponse(ConnectionState state, Response2 response);

    public abstract void onDataReceived(Buffer data);

    /**
     * Derives a status code, -1 when no response came back, and the exception message, empty when
     * no exception was given.
     */
    public void onFailure(IOException ex, Response2 response2) {
        int code = response2 != null ? response2.code : -1;
        String message = ex != null ? ex.getMessage() : "";
        String logMsg   = "Failure: " + code + "/ " + message;
    }

    public abstract void onSuccess(BufferedBody response);

    public abstract void onError(int code, String message);

}
