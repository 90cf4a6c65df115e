/*
 * Decodes the digits after the start guard in one row. It reads six left digits whose match index
 * also builds a parity mask, prepends a leading digit derived from that mask, then finds the
 * middle guard and reads six right digits. It returns the row offset after the last one.
 */
package com.google.sgom2;

public final class Ean13Reader extends p70 {

  public final int[] decodeMiddleCounters = new int[4];

  @Override
  public w40 r() {
    return w40.EAN_13;
  }

  @Override
  public int m(x50 row, int[] startGuardRange, StringBuilder result)
      throws ScanNotFoundException {
    // The counter array is an instance field, reused and zeroed on every call.
    int[] counters = this.decodeMiddleCounters;
    counters[0] = 0;
    counters[1] = 0;
    counters[2] = 0;
    counters[3] = 0;
    int end = row.j();
    int rowOffset = startGuardRange[1];

    int lgPatternFound = 0;

    for (int x = 0; x < 6 && rowOffset < end; x++) {
      int bestMatch = p70.k(row, counters, rowOffset, p70.g);
      result.append((char) ('0' + bestMatch % 10));
      for (int counter : counters) {
        rowOffset += counter;
      }
      // An index of 10 or more sets one parity bit, first digit highest: x=0 sets bit 5 and x=5
      // sets bit 0. An index of 13 appends '3' and sets its bit.
      if (bestMatch >= 10) {
        lgPatternFound |= 1 << (5 - x);
      }
    }

    determineFirstDigit(result, lgPatternFound);

    int[] middleRange = p70.o(row, rowOffset, true, p70.e);
    rowOffset = middleRange[1];

    for (int x = 0; x < 6 && rowOffset < end; x++) {
      int bestMatch = p70.k(row, counters, rowOffset, p70.f);
      result.append((char) ('0' + bestMatch));
      for (int counter : counters) {
        rowOffset += counter;
      }
    }

    return rowOffset;
  }

  public static void determineFirstDigit(StringBuilder resultString, int lgPatternFound)
      throws ScanNotFoundException {
    for (int d = 0; d < 10; d++) {
      // The mask must equal a table entry. If all six indexes are below 10, the mask is 0 and '0'
      // is prepended. No match throws.
      if (lgPatternFound == firstDigitParities[d]) {
        resultString.insert(0, (char) ('0' + d));
        return;
      }
    }
    throw ScanNotFoundException.getInstance();
  }

  public static final int[] firstDigitParities = {
      0, 0b001011, 0b001101, 0b001110, 0b010011, 0b011001, 0b011100, 0b010101, 0b010110, 0b011010
  };
}
