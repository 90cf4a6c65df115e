/*
 * Mutable cursor for an encoder: a position that only moves forward through shiftPosition or is
 * set directly, and one of three encoding modes. A new state starts at position 0 in NUMERIC mode.
 */
package com.google.sgom2;

public final class EncodingState {

  public int getPosition() {
    return position;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public int position;

  public EncodingState() {
    position = 0;
    mode = EncodingMode.NUMERIC;
  }

  /**
   * Both branches add amount to the position; no bounds are checked, so negative or large amounts
   * pass straight through.
   */
  public void shiftPosition(int amount) {
    if (amount == 1) {
      position++;
    } else {
      position += amount;
    }
  }

  public EncodingMode mode;

  public boolean isAlpha() {
    return mode == EncodingMode.ALPHA;
  }

  public boolean isIsoIec646() {
    return mode == EncodingMode.ISO_IEC_646;
  }

  public void setNumeric() {
    mode = EncodingMode.NUMERIC;
  }

  public void setAlpha() {
    mode = EncodingMode.ALPHA;
  }

  public void setIsoIec646() {
    mode = EncodingMode.ISO_IEC_646;
  }

  public enum EncodingMode {
    NUMERIC,
    ALPHA,
    ISO_IEC_646
  }
}
