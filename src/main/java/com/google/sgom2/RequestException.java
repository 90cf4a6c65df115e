/*
 * Unchecked exception that keeps both a message and its cause.
 */
package com.google.sgom2;

public class RequestException extends RuntimeException {

  public RequestException(String message, Throwable cause) {
    super(message, cause);
  }

}
