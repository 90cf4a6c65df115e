/*
 * Reads bit fields from a byte array, most significant bit first. byteOffset marks the current
 * byte and bitOffset (0 to 7) the bits already used in it, and both carry over between calls.
 */
package com.google.sgom2;

public final class BitSource {
  public final byte[] data;
  public int byteOffset;
  public int bitOffset;

  public BitSource(byte[] bytes) {
    this.data = bytes;
  }

    public int getBitOffset() {
        return this.bitOffset;
    }

    public int getBytePosition() {
        return this.byteOffset;
    }
    /**
     * Reads in up to three steps: the rest of a partly used byte, then whole bytes, then the high
     * bits of one more byte. Example: with bitOffset 5 and numBits 6, mask 7 takes the low 3 bits
     * and moves on to the next byte, then mask 224 takes that byte's top 3 bits, leaving bitOffset
     * 3.
     */
    public int readBits(int numBits) {
        // More than 32 bits would not fit in the int result, and more than available() would read
        // past the array.
        if (numBits <= 0 || numBits > 32 || numBits > available()) {
            throw new IllegalArgumentException(String.valueOf(numBits));
        }
        int result = 0;
        int currentBitOffset = this.bitOffset;
        if (currentBitOffset > 0) {
            int bitsLeft = 8 - currentBitOffset;
            int toRead = numBits < bitsLeft ? numBits : bitsLeft;
            int bitsToNotRead = bitsLeft - toRead;
            int mask = (255 >> (8 - toRead)) << bitsToNotRead;
            result = (this.data[this.byteOffset] & mask) >> bitsToNotRead;
            numBits -= toRead;
            int newBitOffset = this.bitOffset + toRead;
            this.bitOffset = newBitOffset;
            if (newBitOffset == 8) {
                this.bitOffset = 0;
                this.byteOffset++;
            }
        }
        if (numBits > 0) {
            while (numBits >= 8) {
                result = (result << 8) | (this.data[this.byteOffset] & 255);
                this.byteOffset++;
                numBits -= 8;
            }
            if (numBits > 0) {
                int bitsToNotRead = 8 - numBits;
                int mask = (255 >> bitsToNotRead) << bitsToNotRead;
                result = (result << numBits) | ((this.data[this.byteOffset] & mask) >> bitsToNotRead);
                this.bitOffset += numBits;
            }
        }
        return result;
    }
    /**
     * Unread bits, e.g. 4 bytes with byteOffset 1 and bitOffset 3 leave 24 - 3 = 21.
     */
    public int available() {
        return ((this.data.length - this.byteOffset) * 8) - this.bitOffset;
    }

}
