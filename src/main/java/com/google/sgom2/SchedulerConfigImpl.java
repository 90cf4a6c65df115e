/*
 * Holds a clock and a per-priority config map, rejecting null for either. Instances compare and
 * hash by those two values.
 */
package com.google.sgom2;

import java.util.Map;

public final class SchedulerConfigImpl extends SchedulerConfig {

  public final Clock clock;
  public final Map<Priority, SchedulerConfig.Config> values;

  public SchedulerConfigImpl(Clock clock, Map<Priority, SchedulerConfig.Config> values) {
    if (clock == null) {
      throw new NullPointerException("Null clock");
    }
    this.clock = clock;
    if (values == null) {
      throw new NullPointerException("Null values");
    }
    this.values = values;
  }

  @Override
  public Clock getClock() {
    return clock;
  }

  @Override
  public Map<Priority, SchedulerConfig.Config> getValues() {
    return values;
  }

  @Override
  public String toString() {
    return "SchedulerConfig{clock=" + clock + ", values=" + values + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SchedulerConfig) {
      SchedulerConfig that = (SchedulerConfig) o;
      // Accepts any SchedulerConfig, not just this class, and compares through its getters.
      return clock.equals(that.getClock()) && values.equals(that.getValues());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int hash = 1;
    // Mixes in each field with the multiplier 1000003 and XOR, so equal clock and values always
    // give equal hashes, as equals requires.
    hash *= 1000003;
    hash = (hash ^ clock.hashCode()) * 1000003;
    return hash ^ values.hashCode();
  }
}
