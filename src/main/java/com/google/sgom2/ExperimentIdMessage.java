package com.google.sgom2;

public final class ExperimentIdMessage extends
        ProtoGeneratedMessage<ExperimentIdMessage, ExperimentIdMessage.Builder> implements
        MessageOrBuilder {
    public ExperimentIdMessage() {
    }

    public static final int EXPERIMENT_ID_FIELD_NUMBER = 1;
    public String experimentId_ = "";

    @Override
    public final Object dynamicMethod(
            MessageMethod method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ExperimentIdMessage();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {"experimentId_"};
                String info = "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
                return ProtoGeneratedMessage.newMessageInfo(
                        DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<ExperimentIdMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (ExperimentIdMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    public static final class Builder extends
            BaseBuilder<
                    ExperimentIdMessage, Builder>
            implements
            MessageOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }


    public static final ExperimentIdMessage DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new ExperimentIdMessage();
        ProtoGeneratedMessage.registerDefaultInstance(
                ExperimentIdMessage.class, DEFAULT_INSTANCE);
    }

    public static ExperimentIdMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static volatile Parser<ExperimentIdMessage> PARSER;

}
