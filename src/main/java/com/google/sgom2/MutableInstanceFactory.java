package com.google.sgom2;

/**
 * A factory for mutable message instances
 */
public final class MutableInstanceFactory implements InstanceFactory {

    /**
     * Creates a new mutable instance from the given default instance.
     */
    @Override
    public Object newInstance(final Object schema) {
        // schema must be a ProtoGeneratedMessage, or this throws ClassCastException.
        return ((ProtoGeneratedMessage) schema).dynamicMethod(ProtoGeneratedMessage.MessageMethod.NEW_MUTABLE_INSTANCE);
    }

}
