/*
 * Every callback has an empty body and the class is final, so calls have no effect.
 */
package com.google.sgom2;

public final class SegmentCallbacks {
    public void onSegment(int segmentIndex) {
    }

    public void onFileId(String fileId) {
    }

    public void onOptionalData(int[] optionalData) {
    }

    public void onLastSegment(boolean lastSegment) {
    }
}
