/*
 * Supplies an HTTP request body backed by a slice of a byte array, reporting its own length and
 * media type.
 */
package com.google.sgom2;

public final class ByteArrayRequestBody extends okhttp3.RequestBody {
    public final byte[] content;
    public final int contentLength;
    public final okhttp3.MediaType mediaType;
    public final int offset;

    public ByteArrayRequestBody(okhttp3.MediaType mediaType, int contentLength, byte[] content, int offset) {
        super();
        this.mediaType = mediaType;
        this.contentLength = contentLength;
        this.content = content;
        this.offset = offset;
    }

    @Override // com.google.sgom2.RequestBody
    public long contentLength() {
        return this.contentLength;
    }

    @Override // com.google.sgom2.RequestBody
    public void writeTo(okio.BufferedSink bufferedSink) throws java.io.IOException {
        // Writes contentLength bytes starting at offset, so content must hold at least offset +
        // contentLength bytes; for offset 4 and length 10, bytes 4 to 13 are written.
        bufferedSink.write(this.content, this.offset, this.contentLength);
    }

    @Override // com.google.sgom2.RequestBody
    public okhttp3.MediaType contentType() {
        return this.mediaType;
    }
}
