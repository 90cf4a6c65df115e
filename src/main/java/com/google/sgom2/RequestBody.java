/*
 * Builds request bodies from text or bytes, choosing the text encoding from the media type's
 * charset.
 */
package com.google.sgom2;

import java.io.FileNotFoundException;
import java.nio.charset.Charset;

public abstract class RequestBody {
    /**
     * A null type encodes with UTF_8 and stays null. A type without a charset encodes with UTF_8
     * and gains "; charset=utf-8". A named charset is used as given, and an unknown name makes
     * Charset.forName throw.
     */
    public static RequestBody create(MediaType mediaType, String content) {
        Charset charset = ImmutableLists.UTF_8;
        if (mediaType != null) {
            String charsetName = mediaType.charset;
            Charset parsed = charsetName != null ? Charset.forName(charsetName) : null;
            if (parsed == null) {
                parsed = charset;
                mediaType = MediaType.parse(mediaType + "; charset=utf-8");
            } else {
                charset = parsed;
            }
        }
        return create(mediaType, content.getBytes(charset));
    }

    public static RequestBody create(final MediaType mediaType, final byte[] content) {
        int length = content.length;
        ImmutableLists.checkOffsetAndCount((long) content.length, 0, (long) length);
        return new ByteArrayRequestBody(mediaType, length, content, 0);
    }

    public long contentLength() throws FileNotFoundException {
        return -1;
    }

    public abstract MediaType contentType();

    public abstract void writeTo(BufferedSink bufferedSink) throws FileNotFoundException;
}
