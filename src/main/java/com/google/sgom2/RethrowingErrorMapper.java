package com.google.sgom2;

public final class RethrowingErrorMapper implements DatabaseMappers.Function {
    public static final RethrowingErrorMapper INSTANCE = new RethrowingErrorMapper();

    public static DatabaseMappers.Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) {
        DatabaseMappers.rethrow((Throwable) obj);
        // rethrow always throws, so this line is never reached
        throw null;
    }
}
