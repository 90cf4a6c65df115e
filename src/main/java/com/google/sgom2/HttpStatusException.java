/*
 * IOException for a failed HTTP request. Each constructor chains down to the four-argument one,
 * which passes only the message and cause to IOException.
 */
package com.google.sgom2;

import androidx.annotation.Nullable;

import java.io.IOException;

public final class HttpStatusException extends IOException {


        public HttpStatusException(int statusCode) {
            // A status of 404 gives the message "Http request failed with status code: 404".
            this("Http request failed with status code: " + statusCode, statusCode);
        }

        public HttpStatusException(String message) {
            // Uses -1 as the status when only a message is known.
            this(message, -1);
        }

        public HttpStatusException(String message, int statusCode) {
            this(message, statusCode, (Throwable)null);
        }

        public HttpStatusException(String message, int statusCode, @Nullable Throwable cause) {
            super(message, cause);
        }
    }
