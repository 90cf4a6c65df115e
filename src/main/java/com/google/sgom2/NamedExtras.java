/*
 * Contract for items exposing a required name plus optional raw extras bytes.
 */
package com.google.sgom2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface NamedExtras {
  @NonNull
  String getName();

  @Nullable
  byte[] getExtras();
}
