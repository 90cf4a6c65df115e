package com.google.sgom2;

import com.google.zxing.Binarizer;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;

/**
 * Bitmap of 1 bit data obtained through a binarizer.
 */
public final class BinaryBitmap {
    /**
     * Null until getBlackMatrix first runs.
     */
    public BitMatrix cachedMatrix;
    public final Binarizer binarizer;

    public BinaryBitmap(Binarizer binarizer) {
        // A null binarizer is rejected at construction instead of failing on first use.
        if (binarizer == null) {
            throw new IllegalArgumentException("Binarizer must be non-null.");
        }
        this.binarizer = binarizer;
    }

    /**
     * @return The width of the bitmap.
     */
    public int getWidth() {
        return binarizer.getWidth();
    }

    /**
     * @return The height of the bitmap.
     */
    public int getHeight() {
        return binarizer.getHeight();
    }

    /**
     * Returns one row of the bitmap as bits, as produced by the binarizer.
     *
     * @param y The row to fetch
     * @param row An optional preallocated array
     * @return The array of bits for this row
     * @throws NotFoundException if the row can't be binarized
     */
    public BitArray getBlackRow(int y, BitArray row) throws NotFoundException {
        return binarizer.getBlackRow(y, row);
    }

    /**
     * Returns the whole bitmap as a 2D array of bits.
     *
     * @return The 2D array of bits for the image
     * @throws NotFoundException if the image can't be binarized to make a matrix
     */
    public BitMatrix getBlackMatrix() throws NotFoundException {
        // The matrix is created on demand the first time it is requested, then cached.
        if (cachedMatrix == null) {
            // Later calls return this same instance, so any change one caller makes to it is seen
            // by every other caller.
            cachedMatrix = binarizer.getBlackMatrix();
        }
        return cachedMatrix;
    }

    /**
     * @return Whether this bitmap can be cropped.
     */
    public boolean isCropSupported() {
        return binarizer.getLuminanceSource().isCropSupported();
    }

    /**
     * Asks the luminance source to rotate; no rotated bitmap is ever built, so this always throws.
     */
    public BinaryBitmap rotate() {
        this.binarizer.getLuminanceSource().rotateCounterClockwise();
        // throw null reaches the caller as a NullPointerException.
        throw null;
    }

    @Override
    public String toString() {
        try {
            // Builds and caches the matrix as a side effect. It yields an empty string when
            // binarization fails.
            return getBlackMatrix().toString();
        } catch (NotFoundException ignored) {
            return "";
        }
    }
}
