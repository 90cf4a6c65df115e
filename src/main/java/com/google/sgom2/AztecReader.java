/*
 * Finds and decodes an Aztec symbol in a binary bitmap and packages the result. One detector is
 * built from the image's black matrix and tried twice, first with detect(false) and then with
 * detect(true) when the first try fails. The points, decoded text, raw bytes and bit count from
 * the successful try become a BarcodeResult with the AZTEC format and the current time. Byte
 * segments and the error-correction level are added as metadata when present, and reset holds no
 * state to clear.
 */
package com.google.sgom2;

import java.util.List;
import java.util.Map;

/**
 * This implementation can detect and decode Aztec codes in an image.
 */
public final class AztecReader implements Reader {

  /**
   * Locates and decodes an Aztec code in an image.
   *
   * @return the decoded result
   * @throws ScanNotFoundException if no code is found
   * @throws DecodeException if the code cannot be decoded
   */
  @Override
  public BarcodeResult decode(BinaryBitmap image) throws ScanNotFoundException, DecodeException {
    return decodeWithHints(image, null);
  }

  @Override
  public BarcodeResult decodeWithHints(BinaryBitmap image, Map<DecodeHintType,?> hints) throws ScanNotFoundException, DecodeException {
    DecoderResult decoderResult;
    ResultPoint[] points;
    
    AztecDetector detector = new AztecDetector(image.getBlackMatrix());
    // The first attempt's failures are kept here, so the second attempt can report them in
    // preference to its own.
    DecodeException fe = null;
    ScanNotFoundException ne = null;
    AztecDetectorResult detectorResult = null;
    decoderResult = null;
    points = null;
    
    try {
        detectorResult = detector.detect(false);
        points = detectorResult.getPoints();
        decoderResult = new AztecDecoder().decode(detectorResult);
    } catch (DecodeException e) { 
        fe = e;
    } catch (ScanNotFoundException e) {
        ne = e;
    }
    

    // second attempt with detect(true)
    if (decoderResult  == null) {
        try {
            detectorResult = detector.detect(true);
            points = detectorResult.getPoints();
            decoderResult = new AztecDecoder().decode(detectorResult);

        } catch (DecodeException | ScanNotFoundException e) { 
            // If both attempts fail, the first attempt's not-found error wins, then its decode
            // error, and only then the second attempt's own exception.
            if (ne != null) {
                throw ne;
            } else if (fe != null) {
                throw fe;
            } 
            throw e; 
        } 
    }
 
    if (hints != null) {
      // The callback hint is cast directly, so a value of another type under this key throws
      // ClassCastException; each detector point is reported once, after decoding has already
      // succeeded.
      ResultPointCallback rpcb = (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
      if (rpcb != null) {
        for (ResultPoint point : points) {
          rpcb.foundPossibleResultPoint(point);
        }
      }
    }

    BarcodeResult result = new BarcodeResult(decoderResult.getText(),
        decoderResult.getRawBytes(),
        decoderResult.getNumBits(),
	points,
        BarcodeFormat2.AZTEC,
	System.currentTimeMillis()
        );

    // Metadata is attached only when the decoder supplied it, so callers must treat both entries
    // as optional.
    List<byte[]> byteSegments = decoderResult.getByteSegments();
    if (byteSegments != null) {
      result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = decoderResult.getEcLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }

  @Override
  public void reset() {}

}
