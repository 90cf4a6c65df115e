/*
 * Holds one embedded message in one of two forms. It keeps either unparsed bytes (delayedBytes,
 * with extensionRegistry to parse them) or a parsed value of type j30, and converts between them
 * only when asked. ensureValue parses the bytes on first use and getBytes serializes the value on
 * first use, each caching its result in value or memoizedBytes under a lock on this. replaceValue
 * installs a new value and clears both byte fields, so stale bytes are not returned afterwards.
 */
package com.google.sgom2;

public class LazyField {
    public y10 delayedBytes;
    public g20 extensionRegistry;
    /**
     * volatile so that the unlocked null checks in getBytes and ensureValue see writes made inside
     * the synchronized blocks.
     */
    public volatile y10 memoizedBytes;
    public volatile j30 value;

    static {
        g20.b();
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LazyField)) {
            return false;
        }
        LazyField other = (LazyField) o;
        j30 value1 = this.value;
        j30 value2 = other.value;
        if (value1 == null && value2 == null) {
            // Neither side is parsed yet, so the byte forms are compared.
            return getBytes().equals(other.getBytes());
        }
        if (value1 != null && value2 != null) {
            return value1.equals(value2);
        }
        if (value1 != null) {
            // Only one side is parsed, so the other side is parsed against the same default
            // instance and the values are compared.
            return value1.equals(other.getValue(value1.getDefaultInstanceForType()));
        }
        return getValue(value2.getDefaultInstanceForType()).equals(value2);
    }

    public int hashCode() {
        // Constant because equal fields may be compared by bytes or by value, and one hash of
        // either form would not stay consistent for both.
        return 1;
    }

    public j30 getValue(j30 defaultInstance) {
        ensureValue(defaultInstance);
        return this.value;
    }

    public j30 replaceValue(j30 newValue) {
        j30 originalValue = this.value;
        this.delayedBytes = null;
        this.memoizedBytes = null;
        this.value = newValue;
        return originalValue;
    }

    public int getSerializedSize() {
        // Prefers cached bytes, then pending bytes, and only then asks the value. Returns 0 when
        // none is set.
        if (this.memoizedBytes != null) {
            return this.memoizedBytes.size();
        }
        y10 tmp = this.delayedBytes;
        if (tmp != null) {
            return tmp.size();
        }
        if (this.value != null) {
            return this.value.getSerializedSize();
        }
        return 0;
    }

    public y10 getBytes() {
        if (this.memoizedBytes != null) {
            return this.memoizedBytes;
        }
        y10 tmp = this.delayedBytes;
        if (tmp != null) {
            return tmp;
        }
        // Checked again inside the lock so only one thread serializes. With no value,
        // memoizedBytes is set to y10.e.
        synchronized (this) {
            if (this.memoizedBytes != null) {
                return this.memoizedBytes;
            }
            if (this.value == null) {
                this.memoizedBytes = y10.e;
            } else {
                this.memoizedBytes = this.value.toByteString();
            }
            return this.memoizedBytes;
        }
    }

    public void ensureValue(j30 defaultInstance) {
        if (this.value == null) {
            synchronized (this) {
                // Second check under the lock so only one thread parses the delayed bytes.
                if (this.value == null) {
                    try {
                        if (this.delayedBytes != null) {
                            this.value = (j30) defaultInstance.getParserForType().a(this.delayedBytes, this.extensionRegistry);
                            // The parsed bytes also serve as the serialized form, so getBytes does
                            // not serialize again.
                            this.memoizedBytes = this.delayedBytes;
                        } else {
                            this.value = defaultInstance;
                            this.memoizedBytes = y10.e;
                        }
                    } catch (ParseException2 e) {
                        // On a parse failure the default instance is kept instead of throwing.
                        this.value = defaultInstance;
                        this.memoizedBytes = y10.e;
                    }
                }
            }
        }
    }
}
