/*
 * Receives detection callbacks: the points located so far, then the final detection output.
 */
package com.google.sgom2;

import java.util.List;

public interface DetectionListener {
    void onPointsFound(List<ResultPoint> points);

    void onResultReady(DetectionOutput barcode);
}
