/*
 * Looks up ProtoGeneratedMessage.e values by the identity of a containing message's default
 * instance plus a field number. Keys compare that instance with ==, so two equal but distinct
 * instances never match. getGeneratedInstance creates one shared instance lazily, and every later
 * call reuses it.
 */
package com.google.sgom2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ExtensionLookup {
    /**
     * Read only when getGeneratedInstance first builds the shared instance, so changing it
     * afterwards does not affect the cached instance.
     */
    public static boolean useFullRegistry = true;

    /**
     * Backed by an immutable empty map, so every lookup on it returns null.
     */
    public static final ExtensionLookup EMPTY = new ExtensionLookup(true);

    /**
     * The field is volatile so the double-checked locking below hands other threads a completely
     * built instance.
     */
    public static volatile ExtensionLookup globalInstance;

    public final Map<ExtensionKey, ProtoGeneratedMessage.e<?, ?>> extensionsByNumber;

    /** Construct a new, empty instance. */
    public ExtensionLookup() {
        this.extensionsByNumber = new HashMap<>();
    }

    public ExtensionLookup(boolean empty) {
        this.extensionsByNumber = Collections.emptyMap();
    }

    public static ExtensionLookup getGeneratedInstance() {
        ExtensionLookup result = globalInstance;
        // The first read skips the lock once the instance is set. The second read inside the lock
        // stops two racing threads from each building an instance.
        if (result == null) {
            synchronized (ExtensionLookup.class) {
                result = globalInstance;
                if (result == null) {
                    globalInstance =
                            result =
                                    useFullRegistry
                                            ? ExtensionRegistryLoader.loadEmptyRegistry()
                                            : EMPTY;
                }
            }
        }
        return result;
    }

    public <ContainingType extends j30>
        ProtoGeneratedMessage.e<ContainingType, ?>
        findExtensionByNumber(final ContainingType containingTypeDefaultInstance, int fieldNumber) {
        return (ProtoGeneratedMessage.e<ContainingType, ?>)
                extensionsByNumber.get(new ExtensionKey(containingTypeDefaultInstance, fieldNumber));
    }

    /** A (Object, int) pair, used as a map key. */
    public static final class ExtensionKey {
        public final Object containingType;
        public final int number;

        public ExtensionKey(Object containingType, int number) {
            this.containingType = containingType;
            this.number = number;
        }

        @Override
        public int hashCode() {
            // The identity hash is multiplied by 65535 and the number added: an identity hash of 2
            // with number 5 gives 131075. This agrees with equals, which also compares by
            // identity.
            return System.identityHashCode(containingType) * ((1 << 16) - 1) + number;
        }
        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof ExtensionKey)) {
                return false;
            }
            ExtensionKey other = (ExtensionKey) obj;
            return containingType == other.containingType && number == other.number;
        }
    }

}
