/*
 * Encodable wrapper for a list of log entries, written under the field name logRequest.
 */
package com.google.sgom2;

import androidx.annotation.NonNull;

import com.google.firebase.encoders.annotations.Encodable;

import java.util.List;

@Encodable
public abstract class LogRequest {
  @Encodable.Field(name = "logRequest")
  @NonNull
  public abstract List<LogRequestEntry> getLogRequests();

  @NonNull
  public static LogRequest create(@NonNull List<LogRequestEntry> logRequests) {
    return new SimpleLogRequest(logRequests);
  }
}
