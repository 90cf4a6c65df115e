/*
 * Byte sink contract that writes byteCount bytes from an okio Buffer and exposes a timeout.
 */
package com.google.sgom2;

import java.io.Closeable;
import java.io.Flushable;

public interface Sink extends Closeable, Flushable {
    /**
     * The close and flush overrides drop the checked IOException of the inherited methods.
     */
    @Override
    void close();

    @Override
    void flush();

    okio.Timeout getTimeout();

    void write(okio.Buffer buffer, long byteCount);
}
