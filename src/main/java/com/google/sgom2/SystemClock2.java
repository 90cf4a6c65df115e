package com.google.sgom2;

/**
 * {@link Clock} backed by the system's wall-clock time.
 */
public class SystemClock2 implements Clock {

  @Override
  public long getTime() {
    // Milliseconds since the epoch; the value jumps if the device clock is changed.
    return System.currentTimeMillis();
  }
}
