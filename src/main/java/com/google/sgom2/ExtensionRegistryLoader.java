/*
 * Reaches the protobuf ExtensionRegistry only through reflection, so this code runs whether or not
 * that class is present. The class is looked up once when this class loads, and loadEmptyRegistry
 * falls back to g20.d when the class is absent or the call fails.
 */
package com.google.sgom2;

public final class ExtensionRegistryLoader {

    public static final Class<?> REGISTRY_CLASS = findRegistryClass();

    public static Class<?> findRegistryClass() {
        try {
            return Class.forName("com.google.protobuf.ExtensionRegistry");
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static g20 loadEmptyRegistry() {
        g20 e1 = invokeRegistryMethod("getEmptyRegistry");
        if (e1 != null) {
            return e1;
        }
        return g20.d;
    }

    public static final g20 invokeRegistryMethod(String methodName) {
        if (REGISTRY_CLASS == null) {
            return null;
        }
        try {
            // Any failure, including a missing method or a result that is not a g20, is caught
            // here and becomes null.
            return (g20) REGISTRY_CLASS.getDeclaredMethod(methodName)
                    .invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

}
