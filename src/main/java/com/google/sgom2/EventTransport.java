/*
 * Sends typed events through a shared TransportInternal by wrapping each one in a SendRequest. The
 * request carries this transport's context, name, payload transformer and encoding. send uses an
 * empty callback, so failures are not reported to the caller, while scheduleSend lets the caller
 * pass its own FailureListener.
 */
package com.google.sgom2;

public final class EventTransport<T> implements Transport<T> {
    public final PayloadTransformer<T, byte[]> transformer;
    public final TransportContext transportContext;
    public final String name;
    public final PayloadEncoding payloadEncoding;
    public final TransportInternal transportInternal;

    public EventTransport(
            TransportContext transportContext,
            String name,
            PayloadEncoding payloadEncoding,
            PayloadTransformer<T, byte[]> transformer,
            TransportInternal transportInternal) {
        this.transportContext = transportContext;
        this.name = name;
        this.payloadEncoding = payloadEncoding;
        this.transformer = transformer;
        this.transportInternal = transportInternal;
    }

    @Override
    public void send(TransportEvent<T> event) {
        scheduleSend(event, EmptySendCallback.getInstance());
    }

    public void scheduleSend(TransportEvent<T> event, FailureListener failureListener) {
        TransportInternal transportInternal = this.transportInternal;
        SendRequest.Builder builder = SendRequest.builder();
        builder.setTransportContext(transportContext);
        builder.setEvent(event);
        builder.setTransportName(name);
        // The transformer is passed along rather than applied here, so the event is converted to
        // bytes wherever transportInternal handles the request.
        builder.setTransformer(transformer);
        builder.setEncoding(payloadEncoding);
        transportInternal.send(builder.build(), failureListener);
    }

    public static void ignoreSendError(Exception e) {
    }
}
