/*
 * Decodes y50 bits into a b60 result. CodewordReader extracts the codewords, correctErrors fixes
 * them in place block by block through rsDecoder, and y60.a receives the data codewords together
 * with the mode taken from the low 4 bits of the first codeword.
 */
package com.google.sgom2;

import java.util.Map;

public final class DataDecoder {

  public final n60 rsDecoder;

  public DataDecoder() {
    rsDecoder = new n60(GaloisField.DECODER_FIELD);
  }

  public b60 decode(y50 bits, Map<a50, ?> hints) throws DecodeException, PreallocatedThrowable {
    byte[] codewords = new CodewordReader(bits).readCodewords();
    // The first 20 codewords (10 data, 10 check) are corrected first, because the mode is read
    // from codeword 0 next.
    correctErrors(codewords, 0, 10, 10, 0);
    int mode = codewords[0] & 15;
    byte[] datawords;
    if (!(mode == 2 || mode == 3 || mode == 4)) {
      if (mode != 5) {
        throw DecodeException.getInstance();
      }
      // Mode 5 splits the rest into two interleaved halves, even-indexed (startOffset 1) and
      // odd-indexed (startOffset 2), each with 34 data and 28 check codewords.
      correctErrors(codewords, 20, 68, 56, 1);
      correctErrors(codewords, 20, 68, 56, 2);
      datawords = new byte[78];
    } else {
      correctErrors(codewords, 20, 84, 40, 1);
      correctErrors(codewords, 20, 84, 40, 2);
      datawords = new byte[94];
    }

        // datawords keeps codewords 0 to 9 plus the data part that starts at index 20: 10 + 68 =
        // 78 for mode 5, or 10 + 84 = 94 for modes 2 to 4.
        System.arraycopy(codewords, 0, datawords, 0, 10);
        System.arraycopy(codewords, 20, datawords, 10, datawords.length - 10);
        return y60.a(datawords, mode);
    }
    /**
     * With startOffset 0 the block is used whole; with 1 or 2 only every other codeword from start
     * is used, so 84 + 40 = 124 positions give 62 values. After rsDecoder.a runs, only the data
     * positions are copied back into codewordBytes. A DecodeException2 is turned into
     * PreallocatedThrowable.
     */
    public final void correctErrors(byte[] codewordBytes, int start, int dataBlockSize, int ecBlockSize, int startOffset)
        throws PreallocatedThrowable {
      int i = dataBlockSize + ecBlockSize;

      int[] codewordsInts = new int[i / (startOffset == 0 ? 1 : 2)];
      
      for (int j = 0; j < i; j++) {
        if (startOffset == 0 || j % 2 == startOffset - 1) {
            codewordsInts[j / (startOffset == 0 ? 1 : 2)] = codewordBytes[j + start] & 0xFF;
        }
      }
      try {
        rsDecoder.a(codewordsInts, ecBlockSize / (startOffset == 0 ? 1 : 2));
      } catch (DecodeException2 ignored) {
        throw PreallocatedThrowable.getInstance();
      }

      for (int k = 0; k < dataBlockSize; k++) {
        if (startOffset == 0 || k % 2 == startOffset - 1) {
            codewordBytes[k + start] = (byte) codewordsInts[k / (startOffset == 0 ? 1 : 2)];
        }
      }
    }

}
