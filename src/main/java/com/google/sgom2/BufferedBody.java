/*
 * Abstract body whose subclasses supply the length, media type and byte source. readString reads
 * that whole source into memory and decodes it as text. close releases the same source quietly.
 */
package com.google.sgom2;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;

public abstract class BufferedBody implements Closeable {
    public Reader reader;

    public abstract long contentLength();

    public abstract MediaType contentType();

    public abstract BufferedSource source();

    public final String readString() throws IOException {
        byte[] bytes;
        long contentLength = contentLength();
        // Anything longer than Integer.MAX_VALUE bytes cannot fit in one byte array, so it is
        // rejected here. An unknown length of -1 passes this check.
        if (contentLength <= 2147483647L) {
            BufferedSource source = source();
            try {
                bytes = source.readByteArray();
            } finally {
                ImmutableLists.closeQuietly(source);
            }
            // A length of -1 skips this check. A declared length of 10 with 8 bytes read fails.
            if (contentLength != -1 && contentLength != ((long) bytes.length)) {
                throw new IOException("Content-Length and stream length disagree");
            }
            MediaType contentType = contentType();
            if (contentType == null) {
                return new String(bytes, ImmutableLists.DEFAULT_CHARSET.name());
            } else {
                // The default charset is used unless the media type names its own charset.
                Charset charset = ImmutableLists.DEFAULT_CHARSET;
                String charsetParam = contentType.charset;
                if (charsetParam != null) {
                    charset = Charset.forName(charsetParam);
                }
                return new String(bytes, charset.name());
            }
        } else {
            throw new IOException("Cannot buffer entire body for content length: " + contentLength);
        }
    }

    @Override
    public void close() {
        ImmutableLists.closeQuietly(source());
    }
}
