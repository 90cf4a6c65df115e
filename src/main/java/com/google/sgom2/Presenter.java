/*
 * Contract for an object that is started, bound to requests, and works with responses, stream
 * handles and a cache strategy.
 */
package com.google.sgom2;

public interface Presenter {
    void start();

    void bind(Request request);

    StreamHandle resolve(Response2 response);

    void setListener(CacheStrategy strategy);

    Response2 find(Request request);

    void swap(Response2 a, Response2 b);
}
