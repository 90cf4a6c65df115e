/*
 * Stores a fixed-size bit sequence packed into 32-bit ints, with bit i in word i / 32 at position
 * i mod 32, counted from the least significant end. Single bits are read and set directly.
 * getNextSet and getNextUnset scan word by word with trailing-zero counts, and isRange tests a
 * span with per-word masks. reverse flips the order of the first size bits in place. The int[]
 * constructor keeps the array it is given rather than copying it, so later writes to that array
 * show up in this object.
 */
package com.google.sgom2;

import java.util.Arrays;

public final class BitArray implements Cloneable {
    public int[] bits;
    public int size;

    /**
     * A zero-size array built here still holds one zero word.
     */
    public BitArray() {
        this.size = 0;
        this.bits = new int[1];
    }

    public BitArray(int size) {
        this.size = size;
        this.bits = makeBitsArray(size);
    }

    public BitArray(int[] bits, int size) {
        this.bits = bits;
        this.size = size;
    }

    public static int[] makeBitsArray(int size) {
        // Rounds up to whole words; e.g. 33 bits need (33 + 31) / 32 = 2 ints.
        return new int[(size + 31) / 32];
    }

    public int getSize() {
        return this.size;
    }

    public boolean get(int i) {
        // i & 31 equals i % 32 for non-negative i; only the word array bounds are checked, not
        // size.
        return (this.bits[i / 32] & (1 << (i & 31))) != 0;
    }

    public void set(int i) {
        int[] words = this.bits;
        int wordIndex = i / 32;
        words[wordIndex] = words[wordIndex] | (1 << (i & 31));
    }

    public int getNextSet(int from) {
        int currentSize = this.size;
        if (from >= currentSize) {
            return currentSize;
        }
        int bitsOffset = from / 32;
        // Clears the bits below from in its word; e.g. from = 35 reads word 1 with bits 0 to 2
        // masked off, so the scan starts at bit 35.
        int currentBits = (~((1 << (from & 31)) - 1)) & this.bits[bitsOffset];
        while (currentBits == 0) {
            bitsOffset++;
            int[] words = this.bits;
            if (bitsOffset == words.length) {
                return this.size;
            }
            currentBits = words[bitsOffset];
        }
        int result = bitsOffset * 32 + Integer.numberOfTrailingZeros(currentBits);
        // A hit past size is clamped to size, so size is the result whether nothing is found or
        // only bits beyond the end are set.
        return result > this.size ? this.size : result;
    }

    public int getNextUnset(int from) {
        int currentSize = this.size;
        if (from >= currentSize) {
            return currentSize;
        }
        int bitsOffset = from / 32;
        // Same scan on the inverted word, so it finds the first zero bit at or after from.
        int currentBits = (~((1 << (from & 31)) - 1)) & (~this.bits[bitsOffset]);
        while (currentBits == 0) {
            bitsOffset++;
            int[] words = this.bits;
            if (bitsOffset == words.length) {
                return this.size;
            }
            currentBits = ~words[bitsOffset];
        }
        int result = bitsOffset * 32 + Integer.numberOfTrailingZeros(currentBits);
        // Unused high bits of the last word read as unset, so clamping matters here; e.g. with
        // size 40 and bits 0 to 39 all set, the scan finds bit 40 and returns 40.
        return result > this.size ? this.size : result;
    }

    public void setBits(int i, int newBits) {
        // Overwrites the whole word that contains bit i, not just bit i.
        this.bits[i / 32] = newBits;
    }

    public void clear() {
        int length = this.bits.length;
        for (int i = 0; i < length; i++) {
            this.bits[i] = 0;
        }
    }

    public boolean isRange(int start, int end, boolean value) {
        int firstBit;
        // end is exclusive, and an empty span counts as uniform.
        if (end < start || start < 0 || end > this.size) {
            throw new IllegalArgumentException();
        } else if (end == start) {
            return true;
        } else {
            int last = end - 1;
            int firstInt = start / 32;
            int lastInt = last / 32;
            for (int intIndex = firstInt; intIndex <= lastInt; intIndex++) {
                if (intIndex > firstInt) {
                    firstBit = 0;
                } else {
                    firstBit = start & 31;
                }
                int lastBit = intIndex < lastInt ? 31 : last & 31;
                // Covers bits firstBit to lastBit; e.g. firstBit 3 and lastBit 5 give 64 - 8 = 56,
                // binary 111000. For lastBit 31, 2 << 31 wraps to 0, and 0 - (1 << firstBit) still
                // leaves every bit from firstBit upward set.
                int mask = (2 << lastBit) - (1 << firstBit);
                if ((this.bits[intIndex] & mask) != (value ? mask : 0)) {
                    return false;
                }
            }
            return true;
        }
    }

    public int[] getBits() {
        return this.bits;
    }

    // Reverses the order of the first size bits
    public void reverse() {
        // Words past the last used one stay zero in the new array.
        int[] newBits = new int[this.bits.length];
        // len indexes the last word holding real bits; each word's 32 bits are reversed by
        // swapping adjacent bits, then pairs, nibbles, bytes and 16-bit halves, and the result is
        // stored at the mirrored word index.
        int len = (this.size - 1) / 32;
        int oldBitsLen = len + 1;
        for (int i = 0; i < oldBitsLen; i++) {
            long value = (long) this.bits[i];
            long step1 = ((value >> 1) & 1431655765) | ((1431655765 & value) << 1);
            long step2 = ((step1 >> 2) & 858993459) | ((858993459 & step1) << 2);
            long step3 = ((step2 >> 4) & 252645135) | ((252645135 & step2) << 4);
            long step4 = ((step3 >> 8) & 16711935) | ((16711935 & step3) << 8);
            newBits[len - i] = (int) (((step4 >> 16) & 65535) | ((65535 & step4) << 16));
        }
        int currentSize = this.size;
        // When size is not a multiple of 32, the reversed bits sit leftOffset places too high.
        // e.g. size 40 uses 2 words and leftOffset 24, so the whole sequence shifts right by 24
        // bits, carrying bits across word boundaries.
        if (currentSize != oldBitsLen << 5) {
            int leftOffset = (oldBitsLen << 5) - currentSize;
            int currentInt = newBits[0] >>> leftOffset;
            for (int i = 1; i < oldBitsLen; i++) {
                int nextInt = newBits[i];
                currentInt |= nextInt << (32 - leftOffset);
                newBits[i - 1] = currentInt;
                currentInt = nextInt >>> leftOffset;
            }
            newBits[oldBitsLen - 1] = currentInt;
        }
        this.bits = newBits;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof BitArray)) {
            return false;
        }
        BitArray bitArray = (BitArray) object;
        // Compares size and the full word arrays, including any bits stored past size.
        return this.size == bitArray.size && Arrays.equals(this.bits, bitArray.bits);
    }

    @Override
    public int hashCode() {
        return (this.size * 31) + Arrays.hashCode(this.bits);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(this.size);
        for (int i = 0; i < this.size; i++) {
            // Inserts a space before every group of 8 bits, so the output starts with a space; set
            // bits print as X and clear bits as a dot.
            if ((i & 7) == 0) {
                sb.append(' ');
            }
            sb.append(get(i) ? 'X' : '.');
        }
        return sb.toString();
    }

    @Override
    public BitArray clone() {
        int[] words = this.bits;
        // The word array is copied, so the clone and the original don't share storage.
        return new BitArray(words.clone(), this.size);
    }
}
