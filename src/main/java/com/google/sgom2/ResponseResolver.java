/*
 * A single-method hook that maps a request and its headers to a Response2; NONE returns null for
 * every call.
 */
package com.google.sgom2;

public interface ResponseResolver {
    Response2 resolve(s request, m headers);

    ResponseResolver NONE = new ResponseResolver() {
        @Override
        public Response2 resolve(s request, m headers) {
            return null;
        }
    };
}
