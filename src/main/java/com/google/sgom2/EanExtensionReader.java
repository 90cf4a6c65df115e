/*
 * Decodes one row in two steps: it first finds the start guard given by EXTENSION_START_PATTERN
 * from rowOffset. It then lets primaryReader decode from that range, and falls back to
 * fallbackReader when a SafeException is thrown.
 */
package com.google.sgom2;

public final class EanExtensionReader {

    public static final int[] EXTENSION_START_PATTERN = {1, 1, 2};

    public final EanReader fallbackReader = new EanReader();
    public final UpcEReader primaryReader = new UpcEReader();


    public BarcodeResult decodeRow(int rowNumber,
                                             BitRow row,
                                             int rowOffset) throws ScanNotFoundException {
        int[] extensionStartRange = OneDReaderUtils.findGuardPattern(row, rowOffset, false, EXTENSION_START_PATTERN);
        try {
            return primaryReader.decodeRow(rowNumber, row, extensionStartRange);
        } catch (SafeException ignored) {
            return fallbackReader.decodeRow(rowNumber, row, extensionStartRange);
        }
    }
}
