/*
 * Hands out a new EventTransport per request, first checking the requested encoding against a set
 * fixed at construction. The shorter overload supplies "proto" as the default encoding and
 * delegates, so both paths go through the same check. The shared context and internal service are
 * passed unchanged to every transport created.
 */
package com.google.sgom2;

import java.util.Set;

/**
 * Creates transports for the supported payload encodings.
 */
public final class TransportFactory implements TransportService {
    public final Set<PayloadEncoding> supportedEncodings;
    public final TransportContext transportContext;
    public final TransportInternal transportInternal;

    public TransportFactory(Set<PayloadEncoding> supportedEncodings, TransportContext transportContext, TransportInternal
            transportInternal) {
        this.supportedEncodings = supportedEncodings;
        this.transportContext = transportContext;
        this.transportInternal = transportInternal;
    }

    @Override
    public <T> Transport<T> getTransport(String name, Class<T> payloadType,
                                         PayloadTransformer<T, byte[]> payloadTransformer) {
        // The default is still validated, so a factory whose set lacks "proto" throws here too.
        return getTransport(name, payloadType, PayloadEncoding.of("proto"), payloadTransformer);
    }

    @Override
    public <T> Transport<T> getTransport(String name, Class<T> payloadType,
                                         PayloadEncoding payloadEncoding, PayloadTransformer<T,
            byte[]> payloadTransformer) {
        // Unsupported encodings fail fast with IllegalArgumentException, and the message lists the
        // accepted set to aid callers.
        if (!supportedEncodings.contains(payloadEncoding)) {
            throw new IllegalArgumentException(String.format(
                    "%s is not supported byt this factory. Supported encodings are: %s.",
                    payloadEncoding, supportedEncodings));
        }
        // A fresh transport is built on every call; nothing is cached by name.
        return new EventTransport<T>(transportContext, name, payloadEncoding, payloadTransformer, transportInternal);
    }
}
