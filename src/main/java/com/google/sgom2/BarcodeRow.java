/*
 * Holds one row of BarcodePair values together with its row number and a wasReversed flag.
 */
package com.google.sgom2;

import java.util.ArrayList;
import java.util.List;

public final class BarcodeRow {

  public final List<BarcodePair> pairs;
  public final int rowNumber;
  public final boolean wasReversed;

  public BarcodeRow(List<BarcodePair> pairs, int rowNumber, boolean wasReversed) {
    // The caller's list is copied, so changes the caller makes to it later do not reach this row.
    this.pairs = new ArrayList<>(pairs);
    this.rowNumber = rowNumber;
    this.wasReversed = wasReversed;
  }

public List<BarcodePair> getPairs() {
      return this.pairs;
  }

  public int getRowNumber() {
      return this.rowNumber;
  }

  /**
   * Compares the pairs only and ignores wasReversed.
   */
  public boolean hasSamePairs(List<BarcodePair> otherPairs) {
    return pairs.equals(otherPairs);
  }

  @Override
  public String toString() {
    return "{ " + pairs + " }";
  }

  /**
   * Two rows are equal when their pairs and wasReversed match; rowNumber is not compared, and
   * hashCode follows the same rule.
   */
  @Override
  public boolean equals(Object o) {
    if (!(o instanceof BarcodeRow)) {
      return false;
    }
    BarcodeRow that = (BarcodeRow) o;
    return pairs.equals(that.getPairs()) && wasReversed == that.wasReversed;
  }

  @Override
  public int hashCode() {
    return pairs.hashCode() ^ Boolean.valueOf(wasReversed).hashCode();
  }
}
