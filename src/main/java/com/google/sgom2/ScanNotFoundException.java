/*
 * A shared singleton exception whose stack trace is set once from h50.e, so each throw reuses this
 * one preallocated object.
 */
package com.google.sgom2;

public final class ScanNotFoundException extends h50 {
  public static final ScanNotFoundException INSTANCE;

  static {
    ScanNotFoundException scanNotFoundException = new ScanNotFoundException();
    INSTANCE = scanNotFoundException;
    scanNotFoundException.setStackTrace(h50.e);
  }

  public static ScanNotFoundException getInstance() {
    return INSTANCE;
  }
}
