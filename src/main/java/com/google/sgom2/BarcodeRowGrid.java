/*
 * Maps image rows inside a bounding box to grid cells, one slot per row from minY to maxY. Rows
 * are turned into slots by subtracting minY. getCodewordNear falls back to the nearest filled slot
 * within four rows, and toString prints one line per slot.
 */
package com.google.sgom2;

import java.util.Formatter;

public class BarcodeRowGrid {
    /**
     * Slot i holds the cell for image row minY + i, or null when none has been set.
     */
    public final GridCell[] codewords;
    public final BoundingBox boundingBox;

    public BarcodeRowGrid(BoundingBox boundingBox) {
        this.boundingBox = new BoundingBox(boundingBox);
        // Sized from the given box: minY 10 and maxY 14 give five slots, for rows 10 through 14.
        codewords = new GridCell[boundingBox.getMaxY() - boundingBox.getMinY() + 1];
    }

    public final int rowIndex(int y) {
        // Rows outside the box give an index outside the array, so setCodeword and getCodeword
        // throw ArrayIndexOutOfBoundsException for them.
        return y - boundingBox.getMinY();
    }

    public final void setCodeword(int imageRow, GridCell codeword) {
        codewords[rowIndex(imageRow)] = codeword;
    }

    public final GridCell getCodeword(int imageRow) {
        return codewords[rowIndex(imageRow)];
    }

    /**
     * Returns the codeword of the given row, or else the nearest one found up to four rows above or below it.
     */
    public final GridCell getCodewordNear(int imageRow) {
        GridCell codeword = getCodeword(imageRow);
        if (codeword != null) {
            return codeword;
        } else {
            GridCell it;

            it = null;
            // Searches distance 1 to 4, checking the row above before the row below at each
            // distance. For row offset 5 the order is 4, 6, 3, 7, 2, 8, 1, 9.
            for (int i = 1; i < 5; i++) {
                // 减一次i 所在位置
                int nearImageRow = rowIndex(imageRow) - i;
                // Neighbours beyond either edge of the array are skipped rather than indexed.
                if (nearImageRow >= 0) {
                    it = codewords[nearImageRow];
                    if (it != null) {
                        return it;
                    }
                }
                // 增一次 所在位置
                nearImageRow = rowIndex(imageRow) + i;
                if (nearImageRow < codewords.length) {
                    it = codewords[nearImageRow];
                    if (it != null) {
                        return it;
                    }
                }
            }
            // Reached only when every checked slot was null, so this returns null.
            return it;
        }
    }

    public final BoundingBox getBoundingBox() {
        return boundingBox;
    }


    public final GridCell[] getCodewords() {
        return codewords;
    }

    @Override
    public String toString() {
        Formatter formatter = new Formatter();
        int rowNo = 0;
        for (GridCell codeword : codewords) {
            if (codeword == null) {
                // A row without a cell prints only its slot number, with blank row and value
                // columns.
                formatter.format("%3d:    |   %n", new Object[]{rowNo++});
                continue;
            }
            // The columns are slot number, the cell's row, and the cell's value.
            formatter.format("%3d: %3d|%3d%n", new Object[]{rowNo++, codeword.getRow(), codeword.getValue()});
        }

        String result = formatter.toString();
        formatter.close();
        return result;
    }
}
