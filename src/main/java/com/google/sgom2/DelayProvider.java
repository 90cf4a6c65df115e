/*
 * Supplies a delay in milliseconds, and getInstance returns the shared DEFAULT.
 */
package com.google.sgom2;

public abstract class DelayProvider {

  /** Provides delay duration in milliseconds. */
  public abstract long getDelayMillis();

  public static DelayProvider getInstance() {
    return DEFAULT;
  }

  /**
   * Reads DelayDefaults.defaultDelayMillis on each call instead of caching it.
   */
  public static final DelayProvider DEFAULT =
      new DelayProvider() {
        @Override
        public long getDelayMillis() {
          return DelayDefaults.defaultDelayMillis();
        }
      };

}
