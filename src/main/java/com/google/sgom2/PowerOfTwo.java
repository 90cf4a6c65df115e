package com.google.sgom2;

public final class PowerOfTwo {
    /** Returns the smallest power of two that is not less than {@code size}. */
    public static int nextPowerOfTwo(int size) {
        // size 5: size-1 is 4, with 29 leading zeros, and 1 << 3 gives 8. size 1 gives 1.
        return 1 << 32 - Integer.numberOfLeadingZeros(size - 1);
    }
}
