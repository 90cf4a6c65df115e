/*
 * Response body that takes its length and media type from the given headers and its bytes from the
 * given source, which it returns as is.
 */
package com.google.sgom2;

public final class HeadedResponseBody extends BufferedBody {
    public final Headers headers;
    public final BufferedSource source;

    public HeadedResponseBody(Headers headers, BufferedSource bufferedSource) {
        this.headers = headers;
        this.source = bufferedSource;
    }

    @Override
    public final long contentLength() {
        return ContentLengths.contentLength(this.headers);
    }

    @Override
    public final MediaType contentType() {
        String contentTypeValue = headers.d("Content-Type");
        // When no Content-Type value is found, null is returned instead of parsing.
        return contentTypeValue != null ? MediaType.a(contentTypeValue) : null;
    }

    @Override
    public final BufferedSource source() {
        return source;
    }
}
