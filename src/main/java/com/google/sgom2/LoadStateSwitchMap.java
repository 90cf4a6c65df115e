/*
 * Lookup table for switching on TaskStatus: Done maps to case 1, Ready to case 2, and every other
 * status to 0.
 */
package com.google.sgom2;

public final class LoadStateSwitchMap {
    public static final int[] $SwitchMap$com$google$sgom2$LoadState = new int[TaskStatus.values().length];

    static {
        $SwitchMap$com$google$sgom2$LoadState[TaskStatus.Done.ordinal()] = 1;
        $SwitchMap$com$google$sgom2$LoadState[TaskStatus.Ready.ordinal()] = 2;
    }
}
