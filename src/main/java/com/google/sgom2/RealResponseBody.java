/*
 * Wraps a media type, a length and a BufferedSource as an OkHttp ResponseBody and returns each
 * from its accessor unchanged. The caller supplies the length, and -1 marks it as unknown to
 * OkHttp.
 */
package com.google.sgom2;

import okhttp3.MediaType;
import okio.BufferedSource;

public final class RealResponseBody extends okhttp3.ResponseBody {
    public final MediaType contentType;
    public final long contentLength;
    public final BufferedSource source;

    public RealResponseBody(MediaType contentType, long contentLength, BufferedSource source) {
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public long contentLength() {
        return contentLength;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public BufferedSource source() {
        return source;
    }
}
