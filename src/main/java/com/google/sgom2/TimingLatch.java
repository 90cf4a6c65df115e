/*
 * Holds start and end times that stay at -1 until assigned, plus a latch released by a single
 * countDown.
 */
package com.google.sgom2;

import java.util.concurrent.CountDownLatch;

public final class TimingLatch {
    public long endTime = -1L;
    public final CountDownLatch readyLatch = new CountDownLatch(1);
    public long startTime = -1L;
}
