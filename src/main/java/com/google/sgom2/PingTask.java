/*
 * Sends the reply flag and the two payloads through connection.v.z while holding connection.v's
 * monitor. If a z0 is given, its field b is stamped with the send time first. An IOException from
 * the send is caught and dropped, so the task ends quietly.
 */
package com.google.sgom2;

import java.io.IOException;

public class PingTask extends d0 {
    public final boolean reply;
    public final z0 stream;
    public final int payload1;
    public final int payload2;
    public final l0 connection;

    public PingTask(l0 connection,
                    String format, Object[] args,
                    boolean reply, int payload1, int payload2, z0 stream) {
        super(format, args);
        this.connection = connection;
        this.reply = reply;
        this.payload1 = payload1;
        this.payload2 = payload2;
        this.stream = stream;
    }

    @Override
    public void a() {
        try {
            l0 connection = this.connection;
            boolean reply = this.reply;
            int payload1 = this.payload1;
            int payload2 = this.payload2;
            z0 stream = this.stream;
            // Taking the monitor of connection.v makes the stamp check, the stamp and the send one
            // step against other code that locks the same object.
            synchronized (connection.v) {
                // A ping may be sent only once; record when it goes out
                if (stream != null) {
                    if (stream.b != -1L) {
                        throw new IllegalStateException();
                    }
                    // The value -1 marks an unset stamp. It is written before the send, so it
                    // stays set even when the send throws.
                    stream.b = System.nanoTime();
                }
                connection.v.z(reply, payload1, payload2);
            }
        } catch (IOException ignored) {
        }
    }
}
