/*
 * Declares a closeable handle that callers try to acquire with a token and then release.
 */
package com.google.sgom2;

import java.io.Closeable;

public interface ResourceHandle extends Closeable {

  interface Token {}

  boolean tryAcquire(Token token);

  void release();
}
