/*
 * Holds a detector's output: the sampled bit matrix and the result points located in the image.
 * Both are stored exactly as passed in.
 */
package com.google.sgom2;

import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

public class DetectorResult {
    public final BitMatrix bits;
    public final ResultPoint[] points;

    public DetectorResult(BitMatrix bits, ResultPoint[] points) {
        this.bits = bits;
        this.points = points;
    }


    public final BitMatrix getBits() {
        return this.bits;
    }



    public final ResultPoint[] getPoints() {
        return this.points;
    }
}
