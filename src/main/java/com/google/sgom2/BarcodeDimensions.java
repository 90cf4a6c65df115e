/*
 * Holds a barcode's column count, error correction level and upper and lower row counts, with the
 * total row count computed once in the constructor.
 */
package com.google.sgom2;

public final class BarcodeDimensions {

    public final int columnCount;
    public final int errorCorrectionLevel;
    public final int upperRowCount;
    public final int lowerRowCount;
    public final int rowCount;

    /**
     * The argument order puts both row counts before the error correction level, unlike the field
     * order.
     */
    public BarcodeDimensions(int columnCount,
                      int upperRowCount,
                      int lowerRowCount,
                      int errorCorrectionLevel) {
        this.columnCount = columnCount;
        this.errorCorrectionLevel = errorCorrectionLevel;
        this.upperRowCount = upperRowCount;
        this.lowerRowCount = lowerRowCount;
        // e.g. 10 upper and 5 lower rows give rowCount 15.
        this.rowCount = upperRowCount + lowerRowCount;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public int getErrorCorrectionLevel() {
        return errorCorrectionLevel;
    }

    public int getRowCount() {
        return rowCount;
    }

    public int getUpperRowCount() {
        return upperRowCount;
    }

    public int getLowerRowCount() {
        return lowerRowCount;
    }
}
