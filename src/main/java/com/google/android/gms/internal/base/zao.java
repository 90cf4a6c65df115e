/*
 * Holds two int constants, 1 and 2, and an array listing them in that order.
 */
package com.google.android.gms.internal.base;

public final class zao {
    public static final int zasf;
    public static final int zasg;
    public static final int[] zash;

    static {
        zasf = 1;
        zasg = 2;
        zash = new int[]{1, 2};
    }
}
