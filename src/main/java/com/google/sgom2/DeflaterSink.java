/*
 * Compresses bytes written to it with a java.util.zip.Deflater and appends the output to a
 * buffered sink. write hands the deflater the source's head segment in place, drains the
 * compressed output, then consumes those bytes. flush sync-flushes, so everything written so far
 * can be decoded, before flushing the sink. close finishes the stream, then ends the deflater and
 * closes the sink even if an earlier step failed.
 */
package com.google.sgom2;

import java.util.zip.Deflater;

public final class DeflaterSink implements Sink {
    public final BufferedSink sink;
    public final Deflater deflater;
    public boolean closed;

    public DeflaterSink(BufferedSink sink, Deflater deflater) {
        if (deflater == null) throw new IllegalArgumentException("inflater == null");
        this.sink = sink;
        this.deflater = deflater;
    }

    /**
     * Wraps a plain sink in a buffer so deflate can write straight into its segments.
     */
    public DeflaterSink(Sink sink, Deflater deflater) {
        this(Okio.buffer(sink), deflater);
    }

    @Override public void write(Buffer source, long byteCount) {
        Util.checkOffsetAndCount(source.size, 0, byteCount);

        while (byteCount > 0) {
            // Share bytes from the head segment of 'source' with the deflater.
            Segment head = source.head;
            int toDeflate = (int) Math.min(byteCount, head.limit - head.pos);
            deflater.setInput(head.data, head.pos, toDeflate);

            // Deflate those bytes into sink.
            deflate(false);

            // Mark those bytes as read.
            source.size -= toDeflate;
            head.pos += toDeflate;
            if (head.pos == head.limit) {
                // An exhausted head segment is unlinked and returned to the pool so the next pass
                // reads from the following segment.
                source.head = head.pop();
                SegmentPool.recycle(head);
            }

            byteCount -= toDeflate;
        }
    }

    @Override public void flush() {
        deflate(true);
        sink.flush();
    }

    public final void deflate(boolean syncFlush) {
        Buffer buffer = sink.buffer();
        while (true) {
            // Asks for a tail segment with at least one free byte, so the deflate call always has
            // room to write.
            Segment s = buffer.writableSegment(1);

            // Segments hold 8192 bytes; deflate into the free space after 'limit'.
            int deflated = syncFlush
                    ? deflater.deflate(s.data, s.limit, 8192 - s.limit, Deflater.SYNC_FLUSH)
                    : deflater.deflate(s.data, s.limit, 8192 - s.limit);

            // Produced output is committed and complete segments are emitted; with no output the
            // method returns only once the deflater needs input, otherwise it loops for more.
            if (deflated > 0) {
                s.limit += deflated;
                buffer.size += deflated;
                sink.emitCompleteSegments();
            } else if (deflater.needsInput()) {
                // A tail segment that received no bytes is dropped so no empty segment is left in
                // the buffer.
                if (s.pos == s.limit) {
                    buffer.head = s.pop();
                    SegmentPool.recycle(s);
                }
                return;
            }
        }
    }

    @Override
    public Timeout timeout() {
        return sink.timeout();
    }

    @Override
    public void close() {
        if (closed) return;

        // Emit deflated data to the underlying sink. If this fails, we still need
        // to close the deflater and the sink; otherwise we risk leaking resources.
        Throwable thrown = null;
        try {
            deflater.finish();
            deflate(false);
        } catch (Throwable e) {
            thrown = e;
        }
        try {
            deflater.end();
        } catch (Throwable e) {
            if (thrown == null) thrown = e;
        }
        try {
            sink.close();
        } catch (Throwable e) {
            if (thrown == null) thrown = e;
        }
        // Set even after a failure, so a second close is a no-op.
        closed = true;

        if (thrown != null) Util.sneakyRethrow(thrown);
    }

    @Override
    public String toString() {
        return "DeflaterSink(" + sink + ")";
    }
}
