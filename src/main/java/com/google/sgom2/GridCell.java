/*
 * Holds one horizontal span from startX to endX with a bucket and a value, and derives or checks a
 * row number from them. Row starts at -1, meaning unset, until computeRow or setRow assigns it.
 */
package com.google.sgom2;

public final class GridCell {

    public int row = -1;
    public final int startX;
    public final int endX;
    public final int bucket;
    public final int value;

    public GridCell(int startX, int endX, int bucket, int value) {
        this.startX = startX;
        this.endX = endX;
        this.bucket = bucket;
        this.value = value;
    }

    public boolean isInCurrentRow() {
        return isBucketInRow(row);
    }

    public boolean isBucketInRow(int rowToCheck) {
        // Only buckets 0, 3 and 6 can match, picked by row mod 3; row 8 gives 8 % 3 = 2, so bucket
        // 6. An unset row of -1 never matches.
        return rowToCheck != -1 && bucket == (rowToCheck % 3) * 3;
    }

    public void computeRow() {
        // Example: value 65 and bucket 6 give 2 * 3 + 2 = 8, which isBucketInRow then accepts.
        row = (value / 30) * 3 + (bucket / 3);
    }

    public int getWidth() {
        return endX - startX;
    }

    public int getValue() {
        return value;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getStartX() {
        return startX;
    }

    public int getEndX() {
        return endX;
    }

    public int getBucket() {
        return bucket;
    }

    @Override
    public String toString() {
        return row + "|" + value;
    }
}
