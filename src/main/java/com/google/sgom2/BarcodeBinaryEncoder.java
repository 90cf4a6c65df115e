/*
 * Packs a list of barcode pairs into one bit array of 12-bit values, in list order.
 */
package com.google.sgom2;

import java.util.List;

public final class BarcodeBinaryEncoder {

    // Writes each pair value as 12 bits, most significant first; the first pair contributes only its right value
    public static BitArray encodePairs(List<BarcodePair> pairs) {
        int n = pairs.size();
        // Two values per pair, minus the left value the first pair never writes; e.g. 3 pairs give
        // 5 values, or 4 if the last pair has no right value, so 48 bits.
        int numberOfElements = (n << 1) - 1;
        BarcodePair lastBarcodePair = pairs.get(pairs.size() - 1);
        if (lastBarcodePair.getRight() == null) {
            numberOfElements--;
        }

        BitArray binary = new BitArray(numberOfElements * 12);
        int accPos = 0;

        // Needs a non-empty list whose first pair has a right value; an empty list already fails
        // at the get call above.
        int firstValue = pairs.get(0).getRight().getValue();
        for (int i = 11; i >= 0; i--) {
            if ((1 << i & firstValue) != 0) {
                binary.set(accPos);
            }
            accPos++;
        }

        for (int i = 1; i < pairs.size(); i++) {
            BarcodePair pair = pairs.get(i);

            int leftValue = pair.getLeft().getValue();
            for (int j = 11; j >= 0; j--) {
                if ((1 << j & leftValue) != 0) {
                    binary.set(accPos);
                }
                accPos++;
            }

            // A missing right value is skipped, which the size computed above allows for when it
            // is the last pair.
            if (pair.getRight() != null) {
                int rightValue = pair.getRight().getValue();
                for (int j = 11; j >= 0; j--) {
                    if ((1 << j & rightValue) != 0) {
                        binary.set(accPos);
                    }
                    accPos++;
                }
            }
        }
        return binary;
    }
}
