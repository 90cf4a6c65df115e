/*
 * Holds the session, callback, executor and tag for one result listener; all four are fixed at
 * construction and exposed as public final fields.
 */
package com.google.sgom2;

import java.util.concurrent.Executor;

public class ExecutorTask implements Lib.ResultListener {
    public final Executor executor;
    public final ChannelSession client;
    public final HttpCallback callback;
    public final String tag;

    public ExecutorTask(ChannelSession client, HttpCallback callback, Executor executor, String str) {
        this.client = client;
        this.callback = callback;
        this.executor = executor;
        this.tag = str;
    }
}
