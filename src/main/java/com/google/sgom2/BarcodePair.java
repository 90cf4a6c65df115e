/*
 * Holds two data characters and the finder pattern found between them as a value object: equality
 * and hashing use all three fields, two nulls count as equal, and isRightMissing reports a pair
 * built without a right character.
 */
package com.google.sgom2;

import com.google.zxing.oned.rss.DataCharacter;
import com.google.zxing.oned.rss.FinderPattern;

/**
 * A pair of data characters together with their finder pattern.
 */
public final class BarcodePair {

    public final DataCharacter leftChar;
    public final DataCharacter rightChar;
    public final FinderPattern finderPattern;

    public BarcodePair(DataCharacter leftChar, DataCharacter rightChar, FinderPattern finderPattern, boolean mayBeLast) {
        this.leftChar = leftChar;
        this.rightChar = rightChar;
        this.finderPattern = finderPattern;
    }

    public DataCharacter getLeft() {
        return leftChar;
    }

    public DataCharacter getRight() {
        return rightChar;
    }

    public FinderPattern getFinderPattern() {
        return finderPattern;
    }

    /**
     * True when the pair was built with a null right character, so only the left one is present.
     */
    public boolean isRightMissing() {
        return rightChar == null;
    }

    @Override
    public String toString() {
        return "[ " + leftChar + " , " + rightChar + " : " +
                (finderPattern == null ? "null" : finderPattern.getValue()) + " ]";
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BarcodePair)) {
            return false;
        }
        BarcodePair that = (BarcodePair) o;
        // Each field goes through valuesEqual, so two pairs whose right characters are both null
        // still match.
        return valuesEqual(this.leftChar, that.leftChar) &&
                valuesEqual(this.rightChar, that.rightChar) &&
                valuesEqual(this.finderPattern, that.finderPattern);
    }

    public static boolean valuesEqual(Object a, Object b) {
        if (a == null) {
            return b == null;
        } else {
            return a.equals(b);
        }
    }

    @Override
    public int hashCode() {
        // XORs the field hashes, with null counting as 0, over the same three fields that equals
        // compares.
        return hashNotNull(leftChar) ^ hashNotNull(rightChar) ^ hashNotNull(finderPattern);
    }

    public static int hashNotNull(Object o) {
        return o == null ? 0 : o.hashCode();
    }

}
