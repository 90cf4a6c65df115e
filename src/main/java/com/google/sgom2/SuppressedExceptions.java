/*
 * Attaches one throwable to another as suppressed by calling Throwable.addSuppressed through
 * reflection. The method is looked up once, when the nested holder class initialises, and kept in
 * a static field; if it is not found, the call does nothing. Any throwable raised along the way,
 * including from the null checks, is rethrown unchecked without extra wrapping.
 */
package com.google.sgom2;

import java.lang.reflect.Method;
import kotlin.jvm.internal.Intrinsics;

public class SuppressedExceptions {
    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            Intrinsics.checkNotNullParameter(cause, "cause");
            Intrinsics.checkNotNullParameter(exception, "exception");
            Method method = AddSuppressedHolder.addSuppressedMethod;
            if (method != null) {
                // Method.invoke wraps an exception thrown by addSuppressed in
                // InvocationTargetException, and that wrapper is what reaches the catch.
                method.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw is never reached; it only ends the path.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class AddSuppressedHolder {
        public static final Method addSuppressedMethod;

        // Looks up Throwable.addSuppressed(Throwable) reflectively.
        static {
            new AddSuppressedHolder();
            Class<Throwable> cls = Throwable.class;
            // getMethods lists public methods, inherited ones included. The loop takes the first
            // method named addSuppressed whose first parameter type is Throwable; firstOrNull
            // gives null for a method with no parameters, so such a method cannot match.
            Method[] throwableMethods = cls.getMethods();
            Intrinsics.checkNotNullExpressionValue(throwableMethods, "throwableMethods");
            int length = throwableMethods.length;
            int i = 0;
            Method it;
            while (true) {
                if (i >= length) {
                    // With no match the field stays null, and addSuppressed becomes a no-op.
                    it = null;
                    break;
                }
                it = throwableMethods[i];
                Intrinsics.checkNotNullExpressionValue(it, "it");
                boolean matches;
                if (Intrinsics.areEqual(it.getName(), "addSuppressed")) {
                    Class[] parameterTypes = it.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
                    matches = Intrinsics.areEqual((Class) kotlin.collections.ArraysKt.firstOrNull(parameterTypes), cls);
                } else {
                    matches = false;
                }
                if (matches) {
                    break;
                }
                i++;
            }
            addSuppressedMethod = it;
            for (Method method : throwableMethods) {
                Intrinsics.checkNotNullExpressionValue(method, "it");
                if (Intrinsics.areEqual(method.getName(), "getSuppressed")) {
                    break;
                }
            }
        }
    }
}
