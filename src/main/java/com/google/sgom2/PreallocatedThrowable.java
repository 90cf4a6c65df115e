package com.google.sgom2;

public final class PreallocatedThrowable extends SafeException {

  /**
   * Shared instance with an empty stack trace, so returning it allocates nothing.
   */
  public static final PreallocatedThrowable PREALLOCATED = new PreallocatedThrowable();

  static {
    PREALLOCATED.setStackTrace(SafeException.EMPTY_STACK_TRACE);
  }

  public static PreallocatedThrowable getInstance() {
    // a new instance only when runningInTest is set, else the shared one
    return SafeException.runningInTest ? new PreallocatedThrowable() : PREALLOCATED;
  }
}
