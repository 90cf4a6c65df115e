package com.google.sgom2;

public final class IntValueMessage extends GeneratedMessage<IntValueMessage, IntValueMessage.Builder> implements IntValueOrBuilder {
    public static volatile Parser<IntValueMessage> PARSER;
    public static final int VALUE_FIELD_NUMBER = 1;
    public static final IntValueMessage DEFAULT_INSTANCE;
    public int value_;

    static {
        IntValueMessage defaultInstance = new IntValueMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(IntValueMessage.class, DEFAULT_INSTANCE);
    }

    public static IntValueMessage getSharedDefault() {
        return DEFAULT_INSTANCE;
    }

    public static void applyValue(IntValueMessage message, int value) {
        message.setValue(value);
    }

    public int getValue() {
        return this.value_;
    }

    public final void setValue(int value) {
        this.value_ = value;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessage.MessageMethod methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new IntValueMessage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"value_"};
                String packed_info = "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\u0004";
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, packed_info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<IntValueMessage> tmp = PARSER;
                if (tmp == null) {
                    synchronized (IntValueMessage.class) {
                        tmp = PARSER;
                        if (tmp == null) {
                            tmp = new GeneratedMessage.DefaultParser<>(DEFAULT_INSTANCE);
                            PARSER = tmp;
                        }
                    }
                }
                return tmp;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static IntValueMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessage.GeneratedBuilder<IntValueMessage, Builder> implements IntValueOrBuilder {
        public Builder() {
            super(IntValueMessage.getSharedDefault());
        }

        public Builder setValue2(int value) {
            copyOnWrite();
            IntValueMessage.applyValue((IntValueMessage) this.instance, value);
            return this;
        }
    }
}
