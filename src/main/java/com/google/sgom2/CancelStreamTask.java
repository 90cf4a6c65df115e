/*
 * Cancels one stream of a framed connection as a named task: execute skips index bytes in the
 * buffer, sends a CANCEL reset for streamId, then removes the stream from the connection's map.
 */
package com.google.sgom2;

import java.io.IOException;

public class CancelStreamTask extends NamedTask {

    public final FramedConnection connection;
    public final int streamId;
    public final Buffer buffer;
    public final int index;


    public CancelStreamTask(FramedConnection connection, String format, Object[] objects, int streamId, Buffer buffer, int valueOf, boolean b) {
        super(format, objects);
        this.connection = connection;
        this.streamId = streamId;
        this.buffer = buffer;
        this.index = valueOf;
    }

    @Override
    public void execute() {

        try {

            // Discard the data received for this stream.
            buffer.skip(index);

            // Tear-down the stream.
            connection.writer.rstStream(streamId, ErrorCode.CANCEL);
            // The removal runs under the connection's monitor and only after the reset was
            // written, so an IOException from the skip or the reset leaves the stream in the map.
            synchronized (connection) {
                connection.streams.remove(streamId);
            }
        } catch (IOException e) {
        }
    }
}
