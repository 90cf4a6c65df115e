/*
 * Cancels one stream on a multiplexed connection. execute writes a reset with the CANCEL code for
 * the stream id, then removes that id from the connection's pending push requests.
 */
package com.google.sgom2;

import java.io.IOException;
import java.util.List;

public class ResetStreamTask extends NamedTask {
    public final MultiplexedConnection connection;
    public final int streamId;

    public ResetStreamTask(MultiplexedConnection connection, String format, Object[] args, int streamId, List spdySyn, boolean inFinished) {
        super(format, args);
        this.connection = connection;
        this.streamId = streamId;
    }

    @Override
    public void execute() {
        // the connection must have a push observer
        if (this.connection.pushObserver == null) {
            // throw null raises a NullPointerException.
            throw null;
        }
        try {
            this.connection.writer.resetStream(this.streamId, StreamErrorCode.CANCEL);
            // The removal runs only if the reset write did not throw, and it is done under the
            // connection's lock.
            synchronized (this.connection) {
                this.connection.pushRequests.remove(this.streamId);
            }
        } catch (IOException e) {
            // a failed reset is ignored
        }
    }
}
