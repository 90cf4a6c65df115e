package com.google.sgom2;

public final class StreamedBody extends l {
    public final t2 contentType;
    public final g3 body;

    public StreamedBody(t2 mediaType, g3 body) {
        this.contentType = mediaType;
        this.body = body;
    }

    // content length
    @Override
    public long a() {
        return this.body.m();
    }

    // writes the body to the sink
    @Override
    public void d(e3 sink) {
        sink.H0(this.body);
    }

    // content type
    @Override
    public t2 e() {
        return this.contentType;
    }
}
