/*
 * Wraps a buffered source, and one closed flag makes its finishing work run at most once. The
 * first read failure releases the handle, and end of input closes the sink. close() releases the
 * handle only when ImmutableLists.discard returns false, and it always closes the wrapped source
 * afterwards.
 */
package com.google.sgom2;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

// Copies everything read from the source into the sink; aborts the handle on a read failure.
public class TimeoutSource implements Source {
    public final BufferedSource source;
    public final StreamHandle timeoutCallback;
    public final BufferedSink sink;
    public boolean closed;

    public TimeoutSource(CacheWriter owner, BufferedSource source, StreamHandle timeoutCallback2,  BufferedSink sink) {
        this.source = source;
        this.timeoutCallback = timeoutCallback2;
        this.sink = sink;
    }

    @Override
    public long read(Buffer sink, long byteCount) {
        try {
            long read;
            try {
                // lets the IOException catch compile; read() does not declare it
                if (false) {
                    throw (IOException) null;
                }
                read = source.read(sink, byteCount);
            } catch (IOException e) {
                if (!closed) {
                    closed = true;
                    timeoutCallback.release();
                }
                throw e;
            }
            if (read == -1) {
                if (!closed) {
                    closed = true;
                    this.sink.close();
                }
                return -1;
            }
            // The new bytes sit at the end of the caller's buffer: with 100 bytes before and 30
            // read, size is 130 and bytes 100 to 129 are copied.
            sink.copyTo(this.sink.buffer(), sink.size - read, read);
            this.sink.emitCompleteSegments();
            return read;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public Timeout2 timeout() {
        return source.timeout();
    }

    @Override
    public void close() {
        if (!closed && !ImmutableLists.discard(this, 100, TimeUnit.MILLISECONDS)) {
            closed = true;
            timeoutCallback.release();
        }
        source.close();
    }

    /**
     * Throws the given throwable unchanged, checked or not; the RuntimeException return type only
     * lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
