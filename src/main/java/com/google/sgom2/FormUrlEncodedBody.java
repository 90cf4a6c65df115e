/*
 * Serves a form-encoded request body built from parallel lists of names and values. One routine
 * both writes the pairs into a sink and, in a scratch buffer, counts them, so contentLength and
 * writeTo produce the same bytes.
 */
package com.google.sgom2;

import java.util.ArrayList;
import java.util.List;

public final class FormUrlEncodedBody extends RequestBody {
    private static final MediaType FORM_CONTENT_TYPE = MediaType.a("application/x-www-form-urlencoded");
    private final List<String> names;
    private final List<String> values;

    public static final class Builder {
        public final List<String> names = new ArrayList();
        public final List<String> values = new ArrayList();
    }

    // Writes name=value pairs joined by '&' into the sink, or into a scratch buffer to count the bytes.
    public final long writeOrMeasure(BufferedSink bufferedSink, boolean writeOrMeasure) {
        Buffer buffer;
        // When measuring, the sink is never touched, which is why contentLength can pass null.
        if (writeOrMeasure) {
            buffer = new Buffer();
        } else {
            buffer = bufferedSink.d();
        }

        // Names and values are paired by index, so values must be at least as long as names or
        // get(i) throws.
        for (int i = 0; i < this.names.size(); i++) {
            // The separator goes only before the second and later pairs, so one pair gets none and
            // empty lists write nothing.
            if (i > 0) {
                buffer.O0(38);
            }
            buffer.U(this.names.get(i));
            buffer.O0(61);
            buffer.U(this.values.get(i));
        }
        // The writing path returns 0, and writeTo ignores the result.
        if (!writeOrMeasure) {
            return 0;
        }
        long contentLength = buffer.e;
        buffer.d1();
        return contentLength;
    }

    public FormUrlEncodedBody(List<String> list, List<String> list2) {
        this.names = ImmutableLists.immutableList(list);
        this.values = ImmutableLists.immutableList(list2);
    }

    @Override
    public long contentLength() {
        return writeOrMeasure(null, true);
    }

    @Override
    public void writeTo(BufferedSink bufferedSink) {
        writeOrMeasure(bufferedSink, false);
    }

    @Override
    public MediaType contentType() {
        return FORM_CONTENT_TYPE;
    }
}
