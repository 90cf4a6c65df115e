/*
 * Wraps a Java Class as a KClassLike. Equality and hashing follow only the wrapped class, and
 * toString notes that Kotlin reflection is unavailable.
 */
package com.google.sgom2;

public final class ClassReference implements KClassLike {
    public final Class<?> jClass;

    @Override
    public Class<?> getJavaClass() {
        return this.jClass;
    }

    @Override
    public boolean equals(Object other) {
        // Two references are equal exactly when they wrap equal Class objects, whatever module
        // name was passed.
        return other instanceof ClassReference && Intrinsics.isEqual(this.getJavaClass(), ((ClassReference)other).getJavaClass());
    }

    @Override
    public int hashCode() {
        return this.getJavaClass().hashCode();
    }

    @Override
    public String toString() {
        return this.getJavaClass().toString() + " (Kotlin reflection is not available)";
    }



    /**
     * Both arguments must be non-null; only the class is kept.
     */
    public ClassReference(Class<?> jClass, String moduleName) {
        Intrinsics.requireNotNull(jClass, "jClass");
        Intrinsics.requireNotNull(moduleName, "moduleName");
        this.jClass = jClass;
    }
}
