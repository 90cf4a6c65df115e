/*
 * Abstract checked exception base, built either bare or around a cause.
 */
package com.google.sgom2;

public abstract class SafeException extends Exception {

  public SafeException() {
    super();
  }

  public SafeException(Throwable throwable) {
    super(throwable);
  }

  // Stack traces are not recorded for these exceptions.
  @Override
  public final synchronized Throwable fillInStackTrace() {
    return null;
  }
  /**
   * True when the JVM has the system property checked here; read once at class initialization.
   */
  public static final boolean runningInTest = System.getProperty("surefire.test.class.path") != null;

  public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];
}
