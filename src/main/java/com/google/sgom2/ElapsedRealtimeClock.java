package com.google.sgom2;

import android.os.SystemClock;

/** {@link Clock} backed by {@link SystemClock#elapsedRealtime()}. */
public class ElapsedRealtimeClock implements Clock {
  @Override
  public long getTime() {
    // Counts time since boot, including deep sleep, so wall-clock changes never move it.
    return SystemClock.elapsedRealtime();
  }
}
