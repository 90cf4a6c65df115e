/*
 * Holds one wait duration in milliseconds and compares it against any LogResponseBase through its
 * getter, so equality follows the value rather than the concrete class.
 */
package com.google.sgom2;

/**
 * Response carrying the minimum time to wait before the next request.
 */
public final class LogResponse extends LogResponseBase {
    public final long nextRequestWaitMillis;

    public LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public long getNextRequestWaitMillis() {
        return nextRequestWaitMillis;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any LogResponseBase with the same wait value counts as equal, not only other LogResponse
        // instances.
        if (o instanceof LogResponseBase) {
            LogResponseBase other = (LogResponseBase) o;
            return nextRequestWaitMillis == other.getNextRequestWaitMillis();
        }
        return false;
    }

    @Override
    public int hashCode() {
        long value = this.nextRequestWaitMillis;
        // Folds the high 32 bits into the low ones before XOR with 1000003; e.g. a wait of 0
        // hashes to 1000003.
        return 1000003 ^ (int) (value ^ value >>> 32);
    }

    @Override
    public String toString() {
        return "LogResponse{nextRequestWaitMillis=" + nextRequestWaitMillis + "}";
    }
}
