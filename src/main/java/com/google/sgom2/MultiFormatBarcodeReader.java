package com.google.sgom2;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Reader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * By default MultiFormatBarcodeReader attempts to decode all barcode formats that it supports. Optionally, you
 * can provide a hints object to request different behavior, for example only decoding QR codes.
 */
public final class MultiFormatBarcodeReader implements BarcodeReader {

    /**
     * Hints are passed unchanged to every reader in decodeWithReaders. Null means no hints.
     */
    public Map<DecodeHintType, ?> hints;
    public BarcodeReader[] readers;

    /**
     * Decode an image without hints. The readers are set up again on every call.
     *
     * @param image The pixel data to decode
     * @return The contents of the image
     * @throws ScanNotFoundException Any errors which occurred
     */
    @Override
    public DecodeResult decode(BinaryBitmap image) throws ScanNotFoundException {
        // Each call rebuilds the readers from scratch, so hints from an earlier setupReaders call
        // are dropped.
        setupReaders(null);
        return decodeWithReaders(image);
    }

    /**
     * Decode an image using the hints provided. Does not honor existing state.
     *
     * @param image The pixel data to decode
     * @param hints The hints to use, clearing the previous state.
     * @return The contents of the image
     * @throws ScanNotFoundException Any errors which occurred
     */
    @Override
    public DecodeResult decodeWithHints(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws ScanNotFoundException {
        setupReaders(hints);
        return decodeWithReaders(image);
    }

    /**
     * Decode an image using the state set up by calling setupReaders() previously.
     * Without earlier setup, the readers are set up without hints.
     *
     * @param image The pixel data to decode
     * @return The contents of the image
     * @throws ScanNotFoundException Any errors which occurred
     */
    public DecodeResult decodeAfterSetup(BinaryBitmap image) throws ScanNotFoundException {
        // Readers is non-null after any setupReaders call, so setup without hints happens only
        // once here.
        if (readers == null) {
            setupReaders(null);
        }
        return decodeWithReaders(image);
    }

    /**
     * This method adds state to the MultiFormatBarcodeReader. By setting the hints once, subsequent calls
     * to decodeAfterSetup(image) will reuse the same set of readers.
     *
     * @param hints The set of hints to use for subsequent calls to decodeAfterSetup(image)
     */
    public void setupReaders(Map<DecodeHintType, ?> hints) {
        this.hints = hints;

        // Only the presence of TRY_HARDER counts. Its mapped value is never read.
        boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
        @SuppressWarnings("unchecked")
        Collection<BarcodeFormat> formats =
                hints == null ? null : (Collection<BarcodeFormat>) hints.get(DecodeHintType.POSSIBLE_FORMATS);
        Collection<Reader> readers = new ArrayList<>();
        if (formats != null) {
            // Any single 1D format in the hint enables the one OneDReader, which receives all the
            // hints.
            boolean addOneDReader =
                    formats.contains(BarcodeFormat2.UPC_A) ||
                            formats.contains(BarcodeFormat2.UPC_E) ||
                            formats.contains(BarcodeFormat2.EAN_13) ||
                            formats.contains(BarcodeFormat2.EAN_8) ||
                            formats.contains(BarcodeFormat2.CODABAR) ||
                            formats.contains(BarcodeFormat2.CODE_39) ||
                            formats.contains(BarcodeFormat2.CODE_93) ||
                            formats.contains(BarcodeFormat2.CODE_128) ||
                            formats.contains(BarcodeFormat2.ITF) ||
                            formats.contains(BarcodeFormat2.RSS_14) ||
                            formats.contains(BarcodeFormat2.RSS_EXPANDED);
            // Put 1D readers upfront in "normal" mode
            if (addOneDReader && !tryHarder) {
                ((Collection) readers).add(new OneDReader(hints));
            }
            if (formats.contains(BarcodeFormat2.QR_CODE)) {
                ((Collection) readers).add(new QRCodeReader());
            }
            if (formats.contains(BarcodeFormat2.DATA_MATRIX)) {
                ((Collection) readers).add(new DataMatrixReader());
            }
            if (formats.contains(BarcodeFormat2.AZTEC)) {
                ((Collection) readers).add(new AztecReader());
            }
            if (formats.contains(BarcodeFormat2.PDF_417)) {
                ((Collection) readers).add(new PDF417Reader());
            }
            if (formats.contains(BarcodeFormat2.MAXICODE)) {
                ((Collection) readers).add(new MaxiCodeReader());
            }
            // At end in "try harder" mode
            if (addOneDReader && tryHarder) {
                ((Collection) readers).add(new OneDReader(hints));
            }
        }
        // This runs when there is no formats hint, or when the collection names none of the
        // formats above. Every reader is used then, with 1D first normally and last when trying
        // harder.
        if (readers.isEmpty()) {
            if (!tryHarder) {
                ((Collection) readers).add(new OneDReader(hints));
            }

            ((Collection) readers).add(new QRCodeReader());
            ((Collection) readers).add(new DataMatrixReader());
            ((Collection) readers).add(new AztecReader());
            ((Collection) readers).add(new PDF417Reader());
            ((Collection) readers).add(new MaxiCodeReader());

            if (tryHarder) {
                ((Collection) readers).add(new OneDReader(hints));
            }
        }

        // Array order is decode order, and the first reader that succeeds wins.
        this.readers = readers.toArray(new BarcodeReader[readers.size()]);
    }

    @Override
    public void reset() {
        if (readers != null) {
            for (BarcodeReader g : readers) {
                g.reset();
            }
        }
    }

    /**
     * Readers are tried in order. A NotFoundException moves on to the next reader, and any other
     * exception propagates. If readers is null or every reader fails, the shared
     * ScanNotFoundException is thrown.
     */
    public final DecodeResult decodeWithReaders(BinaryBitmap image) throws ScanNotFoundException {
        if (readers != null) {
            for (BarcodeReader reader : readers) {
                try {
                    return reader.decodeWithHints(image, hints);
                } catch (NotFoundException re) {
                    // continue
                }
            }
        }
        throw ScanNotFoundException.getInstance();
    }

}
