/*
 * Buffers writes bound for a Sink. Each write appends to an in-memory Buffer, then
 * emitCompleteSegments passes on only the bytes Buffer counts as complete segments and keeps the
 * rest. emit, flush and close hand over the whole buffer; flush also flushes the sink, and close
 * also closes it. Once closed is set, most methods throw IllegalStateException.
 */
package com.google.sgom2;

public final class RealBufferedSink implements BufferedSink {
    public final Buffer buffer = new Buffer();
    public final Sink sink;
    public boolean closed;

    public RealBufferedSink(Sink sink) {
        this.sink = sink;
    }

    @Override
    public BufferedSink write(byte[] source) {
        if (closed) throw new IllegalStateException("closed");
        if (source == null) throw new IllegalArgumentException("source == null");
        buffer.write(source, 0, source.length);
        return emitCompleteSegments();
    }

    @Override
    public BufferedSink write(byte[] source, int offset, int byteCount) {
        if (closed) throw new IllegalStateException("closed");
        buffer.write(source, offset, byteCount);
        return emitCompleteSegments();
    }

    @Override
    public BufferedSink writeLong(long v) {
        if (closed) throw new IllegalStateException("closed");
        buffer.writeLong(v);
        return emitCompleteSegments();
    }

    @Override
    public BufferedSink writeLongLe(long v) {
        if (closed) throw new IllegalStateException("closed");
        buffer.writeLongLe(v);
        emitCompleteSegments();
        return this;
    }

    @Override
    public BufferedSink writeInt(int i) {
        if (closed) throw new IllegalStateException("closed");
        buffer.writeInt(i);
        return emitCompleteSegments();
    }

    @Override
    public BufferedSink writeShort(int s) {
        if (closed) throw new IllegalStateException("closed");
        buffer.writeShort(s);
        return emitCompleteSegments();
    }

    @Override
    public BufferedSink writeByte(int b) {
        if (closed) throw new IllegalStateException("closed");
        buffer.writeByte(b);
        return emitCompleteSegments();
    }

    @Override
    public BufferedSink writeUtf8(String str) {
        if (closed) throw new IllegalStateException("closed");
        buffer.writeUtf8(str);
        return emitCompleteSegments();
    }

    @Override
    public long readAll(Source source) {
        if (source == null) throw new IllegalArgumentException("source == null");

        long totalBytesRead = 0;
        while (true) {
            // Reads up to 8192 bytes per pass. A short read still counts, and only -1 ends the
            // loop. Emitting after each pass keeps the buffer from holding the whole source.
            long readCount = source.read(buffer, 8192);
            if (readCount == -1) break;
            totalBytesRead += readCount;
            emitCompleteSegments();
        }
        return totalBytesRead;
    }

    @Override
    public BufferedSink write(ByteString byteString) {
        if (closed) throw new IllegalStateException("closed");
        buffer.write(byteString);
        emitCompleteSegments();
        return this;
    }

    @Override
    public BufferedSink emitCompleteSegments() {
        if (closed) throw new IllegalStateException("closed");
        // Only the count Buffer reports as complete-segment bytes is written. Anything beyond that
        // stays buffered until emit, flush or close.
        long completeSegments = buffer.completeSegmentByteCount();
        if (completeSegments > 0) sink.write(buffer, completeSegments);
        return this;
    }

    @Override
    public BufferedSink emit() {
        if (closed) throw new IllegalStateException("closed");
        // Unlike emitCompleteSegments, this hands over every buffered byte, but it does not flush
        // the sink.
        long byteCount = buffer.size;
        if (byteCount > 0L) sink.write(buffer, byteCount);
        return this;
    }

    @Override
    public Buffer buffer() {
        return buffer;
    }

    @Override
    public void flush()  {
        if (closed) throw new IllegalStateException("closed");
        if (buffer.size > 0) {
            sink.write(buffer, buffer.size);
        }
        // The sink is flushed even when nothing was buffered, so bytes emitted earlier are still
        // pushed through.
        sink.flush();
    }

    @Override
    public BufferedSink writeDecimalLong(long l) {
        if (closed) throw new IllegalStateException("closed");
        buffer.writeDecimalLong(l);
        return emitCompleteSegments();
    }

    @Override
    public void close()  {
        if (closed) return;

        // Both the final write and sink.close are tried, and only the first failure is kept, so a
        // failed write still closes the sink.
        Throwable thrown = null;
        try {
            if (buffer.size > 0) {
                sink.write(buffer, buffer.size);
            }
        } catch (Throwable e) {
            thrown = e;
        }

        try {
            sink.close();
        } catch (Throwable e) {
            if (thrown == null) thrown = e;
        }

        // closed is set before rethrowing, so a failing close is not retried and a later close
        // returns at once.
        closed = true;
        if (thrown != null) Util.sneakyRethrow(thrown);


    }

    @Override
    public Timeout2 timeout() {
        return sink.timeout();
    }

    @Override
    public String toString() {
        return "buffer(" + sink + ")";
    }

    @Override
    public void write(Buffer source, long byteCount) {
        if (closed) throw new IllegalStateException("closed");
        // Takes byteCount bytes from source into this buffer, then emits whole segments like the
        // other writes.
        buffer.write(source, byteCount);
        emitCompleteSegments();
    }
}
