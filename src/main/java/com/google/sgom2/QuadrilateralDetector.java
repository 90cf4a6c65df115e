/*
 * Finds four corner points of a dark region in a BitMatrix around a starting box, 10 pixels wide
 * at the image center by default. detect pushes each side of the box outward while that side's
 * border line still holds a black pixel, and repeats the passes until a whole pass finds none. It
 * fails with NotFoundException if a side runs off the image. From each corner of the final box it
 * then walks diagonal segments of growing length toward the inside, keeping the first black pixel
 * found. orderCorners shifts each of the four points by one pixel and returns them in a fixed
 * order.
 */
package com.google.sgom2;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.detector.MathUtils;

public final class QuadrilateralDetector {
    public final BitMatrix image;
    public final int height;
    public final int width;
    /**
     * The inclusive bounds of the starting box; detect copies them into locals and leaves these
     * unchanged.
     */
    public final int left;
    public final int right;
    public final int top;
    public final int bottom;

    public QuadrilateralDetector(BitMatrix image) throws NotFoundException {
        // For a 100x80 image this gives halfsize 5 and a box spanning x 45..55 and y 35..45.
        this(image, 10, image.getWidth() / 2, image.getHeight() / 2);
    }

    public QuadrilateralDetector(BitMatrix image, int initSize, int x, int y) throws NotFoundException {
        this.image = image;
        this.height = image.getHeight();
        this.width = image.getWidth();
        int halfsize = initSize / 2;
        this.left = x - halfsize;
        this.right = x + halfsize;
        this.top = y - halfsize;
        this.bottom = y + halfsize;
        // The whole starting box must lie inside the image; for example, a bottom equal to the
        // height is rejected.
        if (this.top < 0 || this.left < 0 || this.bottom >= this.height || this.right >= this.width) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    // Grows the box outward until all four borders are white, then looks for a corner point near each corner.
    public ResultPoint[] detect() throws NotFoundException {
        int left = this.left;
        int right = this.right;
        int up = this.top;
        int down = this.bottom;
        boolean sizeExceeded = false;
        boolean aBlackPointFoundOnBorder = true;
        boolean atLeastOneBlackPointFoundOnBorder = false;
        boolean atLeastOneBlackPointFoundOnRight = false;
        boolean atLeastOneBlackPointFoundOnBottom = false;
        boolean atLeastOneBlackPointFoundOnLeft = false;
        boolean atLeastOneBlackPointFoundOnTop = false;
        // Each pass moves the right, bottom, left and top sides in that order, and each side uses
        // the other sides as they stand after its own earlier moves.
        while (aBlackPointFoundOnBorder) {
            aBlackPointFoundOnBorder = false;
            boolean rightBorderNotWhite = true;
            while (true) {
                // A side keeps moving while its border line has black. Until that side has met
                // black once, it also moves across white lines. For example, a right edge sitting
                // in white space steps outward until it reaches black, and then stops at the first
                // white column beyond it.
                if ((rightBorderNotWhite || !atLeastOneBlackPointFoundOnRight) && right < this.width) {
                    rightBorderNotWhite = containsBlackPoint(up, down, right, false);
                    if (rightBorderNotWhite) {
                        right++;
                        aBlackPointFoundOnBorder = true;
                        atLeastOneBlackPointFoundOnRight = true;
                    } else if (!atLeastOneBlackPointFoundOnRight) {
                        right++;
                    }
                } else {
                    break;
                }
            }
            // A side that reached the image edge means the region is not enclosed by white, so
            // detection fails.
            if (right >= this.width) {
                sizeExceeded = true;
                break;
            }
            boolean bottomBorderNotWhite = true;
            while (true) {
                if ((bottomBorderNotWhite || !atLeastOneBlackPointFoundOnBottom) && down < this.height) {
                    bottomBorderNotWhite = containsBlackPoint(left, right, down, true);
                    if (bottomBorderNotWhite) {
                        down++;
                        aBlackPointFoundOnBorder = true;
                        atLeastOneBlackPointFoundOnBottom = true;
                    } else if (!atLeastOneBlackPointFoundOnBottom) {
                        down++;
                    }
                } else {
                    break;
                }
            }
            if (down >= this.height) {
                sizeExceeded = true;
                break;
            }
            boolean leftBorderNotWhite = true;
            while (true) {
                if ((leftBorderNotWhite || !atLeastOneBlackPointFoundOnLeft) && left >= 0) {
                    leftBorderNotWhite = containsBlackPoint(up, down, left, false);
                    if (leftBorderNotWhite) {
                        left--;
                        aBlackPointFoundOnBorder = true;
                        atLeastOneBlackPointFoundOnLeft = true;
                    } else if (!atLeastOneBlackPointFoundOnLeft) {
                        left--;
                    }
                } else {
                    break;
                }
            }
            if (left < 0) {
                sizeExceeded = true;
                break;
            }
            boolean topBorderNotWhite = true;
            while (true) {
                if ((topBorderNotWhite || !atLeastOneBlackPointFoundOnTop) && up >= 0) {
                    topBorderNotWhite = containsBlackPoint(left, right, up, true);
                    if (topBorderNotWhite) {
                        up--;
                        aBlackPointFoundOnBorder = true;
                        atLeastOneBlackPointFoundOnTop = true;
                    } else if (!atLeastOneBlackPointFoundOnTop) {
                        up--;
                    }
                } else {
                    break;
                }
            }
            if (up < 0) {
                sizeExceeded = true;
                break;
            }
            if (aBlackPointFoundOnBorder) {
                atLeastOneBlackPointFoundOnBorder = true;
            }
        }
        if (sizeExceeded || !atLeastOneBlackPointFoundOnBorder) {
            throw NotFoundException.getNotFoundInstance();
        }
        // The box width after growing is the step limit for all four corner searches, including
        // their vertical reach.
        int maxSize = right - left;
        ResultPoint bottomLeft = null;
        int stepBL = 1;
        while (true) {
            if (bottomLeft != null || stepBL >= maxSize) {
                break;
            }
            // Step 1 tests the segment from (left, down-1) to (left+1, down). Its rounded length
            // is 1, so only (left, down-1) is sampled. Each further step cuts one pixel deeper
            // into the corner.
            bottomLeft = findBlackPointOnSegment(left, down - stepBL, left + stepBL, down);
            stepBL++;
        }
        if (bottomLeft == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        ResultPoint topLeft = null;
        int stepTL = 1;
        while (true) {
            if (topLeft != null || stepTL >= maxSize) {
                break;
            }
            topLeft = findBlackPointOnSegment(left, up + stepTL, left + stepTL, up);
            stepTL++;
        }
        if (topLeft == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        ResultPoint topRight = null;
        int stepTR = 1;
        while (true) {
            if (topRight != null || stepTR >= maxSize) {
                break;
            }
            topRight = findBlackPointOnSegment(right, up + stepTR, right - stepTR, up);
            stepTR++;
        }
        if (topRight == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        ResultPoint bottomRight = null;
        int stepBR = 1;
        while (true) {
            if (bottomRight != null || stepBR >= maxSize) {
                break;
            }
            bottomRight = findBlackPointOnSegment(right, down - stepBR, right - stepBR, down);
            stepBR++;
        }
        if (bottomRight == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        return orderCorners(bottomRight, bottomLeft, topRight, topLeft);
    }

    /**
     * Samples dist evenly spaced pixels, where dist is the rounded Euclidean distance from a to b.
     * The samples start at a and never include b, and the first black one is returned. When a and
     * b round to a distance of 0, nothing is sampled and the method returns null.
     */
    public final ResultPoint findBlackPointOnSegment(float aX, float aY, float bX, float bY) {
        int dist = MathUtils.round(MathUtils.distance(aX, aY, bX, bY));
        float xStep = (bX - aX) / dist;
        float yStep = (bY - aY) / dist;
        for (int i = 0; i < dist; i++) {
            int x = MathUtils.round(aX + (i * xStep));
            int y = MathUtils.round(aY + (i * yStep));
            if (this.image.get(x, y)) {
                return new ResultPoint(x, y);
            }
        }
        return null;
    }

    /**
     * The result is built from topLeft, bottomLeft, topRight and bottomRight in that order. When
     * the bottom-right point lies in the left half of the image, the points are shifted one way;
     * otherwise each is moved one pixel toward the inside of the box.
     */
    public final ResultPoint[] orderCorners(ResultPoint bottomRight, ResultPoint bottomLeft, ResultPoint topRight, ResultPoint topLeft) {
        float brX = bottomRight.getX();
        float brY = bottomRight.getY();
        float blX = bottomLeft.getX();
        float blY = bottomLeft.getY();
        float trX = topRight.getX();
        float trY = topRight.getY();
        float tlX = topLeft.getX();
        float tlY = topLeft.getY();
        if (brX < this.width / 2.0f) {
            return new ResultPoint[]{new ResultPoint(tlX - 1.0f, tlY + 1.0f), new ResultPoint(blX + 1.0f, blY + 1.0f), new ResultPoint(trX - 1.0f, trY - 1.0f), new ResultPoint(brX + 1.0f, brY - 1.0f)};
        }
        return new ResultPoint[]{new ResultPoint(tlX + 1.0f, tlY + 1.0f), new ResultPoint(blX + 1.0f, blY - 1.0f), new ResultPoint(trX - 1.0f, trY + 1.0f), new ResultPoint(brX - 1.0f, brY - 1.0f)};
    }

    /**
     * Both bounds are inclusive. horizontal scans row fixed from x = from to x = to; otherwise it
     * scans column fixed. A range with from greater than to finds nothing and returns false.
     */
    public final boolean containsBlackPoint(int from, int to, int fixed, boolean horizontal) {
        if (horizontal) {
            for (int x = from; x <= to; x++) {
                if (this.image.get(x, fixed)) {
                    return true;
                }
            }
        } else {
            for (int y = from; y <= to; y++) {
                if (this.image.get(fixed, y)) {
                    return true;
                }
            }
        }
        return false;
    }
}
