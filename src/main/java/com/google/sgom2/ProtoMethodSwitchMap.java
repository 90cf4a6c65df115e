/*
 * Maps each ProtoMessage.Method constant's ordinal to a fixed case number from 1 to 7, so a switch
 * can branch on stable numbers whatever the enum's declaration order is.
 */
package com.google.sgom2;

/**
 * Ordinal lookup table used by switches over {@link ProtoMessage.Method}; constants missing at
 * runtime are skipped.
 */
public class ProtoMethodSwitchMap {
    /**
     * Sized from values(), so every ordinal is a valid index; slots that are not set stay 0, which
     * matches no case.
     */
    public static final int[] $SwitchMap$com$google$sgom2$ProtoMessage$Method = new int[ProtoMessage.Method.values().length];

    static {
        // Each assignment sits in its own try. If a constant is absent from the enum at runtime,
        // NoSuchFieldError is swallowed and that slot stays 0, while the remaining entries are
        // still filled.
        try {
            $SwitchMap$com$google$sgom2$ProtoMessage$Method[ProtoMessage.Method.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$sgom2$ProtoMessage$Method[ProtoMessage.Method.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$sgom2$ProtoMessage$Method[ProtoMessage.Method.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$sgom2$ProtoMessage$Method[ProtoMessage.Method.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$sgom2$ProtoMessage$Method[ProtoMessage.Method.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$sgom2$ProtoMessage$Method[ProtoMessage.Method.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$sgom2$ProtoMessage$Method[ProtoMessage.Method.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
