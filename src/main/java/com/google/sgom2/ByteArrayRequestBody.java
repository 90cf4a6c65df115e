package com.google.sgom2;

/**
 * Writes contentLength bytes of content starting at offset. The array is held by reference, so
 * changes made before writing alter the body.
 */
public final class ByteArrayRequestBody extends RequestBody {
    public final byte[] content;
    public final int contentLength;
    public final MediaType mediaType;
    public final int offset;

    public ByteArrayRequestBody(MediaType mediaType, int contentLength, byte[] content, int offset) {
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
    public void writeTo(BufferedSink bufferedSink) {
        bufferedSink.m0(this.content, this.offset, this.contentLength);
    }

    @Override // com.google.sgom2.RequestBody
    public MediaType contentType() {
        return this.mediaType;
    }
}
