/*
 * An IOException that keeps OkHttp's HTTP/2 error code and puts it in the message.
 */
package com.google.sgom2;

import java.io.IOException;

public final class StreamResetException extends IOException {
  public final okhttp3.internal.http2.ErrorCode errorCode;

  public StreamResetException(okhttp3.internal.http2.ErrorCode errorCode) {
    super("stream was reset: " + errorCode);
    this.errorCode = errorCode;
  }
}
