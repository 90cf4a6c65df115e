package com.google.sgom2;

public final class ProtoDate extends
        p20<ProtoDate, ProtoDate.Builder> implements
        k30 {
    public ProtoDate() {
    }
    public static final int YEAR_FIELD_NUMBER = 1;
    public int year_;

    public static final int MONTH_FIELD_NUMBER = 2;
    public int month_;

    public static final int DAY_FIELD_NUMBER = 3;
    public int day_;

    public static Builder newBuilder(ProtoDate prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(
            p20.f method,
            Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "year_",
                        "month_",
                        "day_",
                };
                String info =
                        "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\u0004\u0002\u0004\u0003\u0004";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                u30<ProtoDate> parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoDate.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new p20.b<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case NEW_MUTABLE_INSTANCE: {
                return new ProtoDate();
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }
    public static final ProtoDate DEFAULT_INSTANCE;
    static {

        ProtoDate defaultInstance = new ProtoDate();


        DEFAULT_INSTANCE = defaultInstance;

        registerDefaultInstance(ProtoDate.class, defaultInstance);
    }

    public static ProtoDate getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static volatile u30<ProtoDate> PARSER;

    public static final class Builder extends
            p20.a_2<
                    ProtoDate, ProtoDate.Builder> implements
            k30 {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

}
}
