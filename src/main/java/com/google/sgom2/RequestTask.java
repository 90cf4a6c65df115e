/*
 * Named task that writes its stored buffer through the connection reached via
 * client.client.connection, calling writeFrame with 10. The write runs while holding the
 * connection's monitor, so it never overlaps other code that locks the same connection object. An
 * IOException from the write is swallowed, so the task ends quietly either way.
 */
package com.google.sgom2;

import java.io.IOException;

public class RequestTask extends NamedTask {
    public final ExecutorTask client;
    public final Buffer request;

    public RequestTask(ExecutorTask client, String name, Object[] formatArgs, Buffer buffer) {
        super(name, formatArgs);
        this.client = client;
        this.request = buffer;
    }

    @Override
    public void execute() {
        try {
            if (false) {
                throw (IOException) null;
            }
            Connection connection = this.client.client.connection;
            Buffer buffer = this.request;
            synchronized (connection) {
                connection.writeFrame(10, buffer);
            }
        } catch (IOException e) {
            // write failures are ignored
        }
    }
}
