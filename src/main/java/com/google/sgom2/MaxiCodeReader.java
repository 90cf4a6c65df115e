/*
 * Decodes MaxiCode symbols only when the hints state that the image holds nothing but the barcode.
 * The black matrix is sampled into a 30 by 33 module grid and passed to the decoder, whose text
 * and raw bytes become the result. Without the PURE_BARCODE hint, or with null hints, decoding
 * always fails with the not-found exception.
 */
package com.google.sgom2;

import java.util.Map;

public final class MaxiCodeReader implements Reader {
    public static final ResultPoint[] EMPTY_POINTS = new ResultPoint[0];
    public final DataDecoder decoder = new DataDecoder();

    @Override
    public void reset() {
    }

    @Override
    public BarcodeResult decode(BinaryBitmap image) throws ScanNotFoundException, PreallocatedThrowable, DecodeException {
        return decode(image, null);
    }

    @Override
    public BarcodeResult decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws ScanNotFoundException, PreallocatedThrowable, DecodeException {
        if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            BitMatrix matrix = sampleGrid(image.getBlackMatrix());
            DecoderResult decoderResult = this.decoder.decode(matrix, hints);
            // No result points are reported, and every result shares the same empty array.
            BarcodeResult result = new BarcodeResult(decoderResult.getText(), decoderResult.getRawBytes(), EMPTY_POINTS, BarcodeFormat2.MAXICODE);
            String ecLevel = decoderResult.getEcLevel();
            if (ecLevel != null) {
                result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
            }
            return result;
        }
        throw ScanNotFoundException.getInstance();
    }

    /**
     * Scales the bounding box of black pixels onto 30 columns by 33 rows, sampling each module's
     * centre, with odd rows read half a module further right. For a 300 by 330 box, row 0 reads y
     * = top + 5 with column 0 at x = left + 5, while row 1 reads y = top + 15 with column 0 at x =
     * left + 10.
     */
    public static BitMatrix sampleGrid(BitMatrix image) throws ScanNotFoundException {
        int[] enclosingRectangle = image.getEnclosingRectangle();
        // A matrix with no black pixels yields no rectangle and therefore no barcode.
        if (enclosingRectangle == null) {
            throw ScanNotFoundException.getInstance();
        }
        int left = enclosingRectangle[0];
        int top = enclosingRectangle[1];
        int width = enclosingRectangle[2];
        int height = enclosingRectangle[3];
        BitMatrix bits = new BitMatrix(30, 33);
        for (int y = 0; y < 33; y++) {
            int iy = (((y * height) + (height / 2)) / 33) + top;
            for (int x = 0; x < 30; x++) {
                // odd rows are shifted by half a module
                if (image.get(((((x * width) + (width / 2)) + (((y & 1) * width) / 2)) / 30) + left, iy)) {
                    bits.set(x, y);
                }
            }
        }
        return bits;
    }
}
