package com.google.sgom2;

import java.util.Map;

public interface ResponseHandler {

    /**
     * Failures surface as the three declared exception types.
     */
    BarcodeResult execute(y40 image) throws ScanNotFoundException, PreallocatedThrowable, DecodeException;

    // Same as execute, with optional hints keyed by hint type.
    BarcodeResult executeWithOptions(y40 image, Map<a50, ?> hints) throws ScanNotFoundException, PreallocatedThrowable, DecodeException;

    void release();

}
