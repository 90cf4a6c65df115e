/*
 * The shorter constructor passes -1 for both structured-append values, which isStructuredAppend
 * then reports as false. The bit count starts at eight per raw byte and stays writable through
 * setNumBits, as does the opaque user object; the remaining fields are fixed at construction.
 */
package com.google.sgom2;

import java.util.List;

/**
 * <p>Holds the raw bytes of a decode, their text interpretation, byte segments,
 * error correction level and structured append data.</p>
 */
public final class DecoderResult {

  public final byte[] rawBytes;
  public int numBits;
  public final String text;
  public final List<byte[]> byteSegments;
  public final String ecLevel;
  /**
   * -1 from the short constructor means no structured append; the sequence below follows the same
   * rule.
   */
  public final int saParity; 
  public final int saSequence;
  public Object userData;


  public DecoderResult(byte[] rawBytes,
                       String text,
                       List<byte[]> byteSegments,
                       String ecLevel) {
    this(rawBytes, text, byteSegments, ecLevel, -1, -1);
  }
  
  public DecoderResult(byte[] rawBytes,
                       String text,
                       List<byte[]> byteSegments,
                       String ecLevel,
                       int saSequence,
                       int saParity) {
    this.rawBytes = rawBytes;
    // Null rawBytes gives 0 and three bytes give 24; setNumBits may later replace this count.
    this.numBits = rawBytes == null ? 0 : 8 * rawBytes.length;
    this.text = text;
    this.byteSegments = byteSegments;
    this.ecLevel = ecLevel;
    this.saParity = saParity;
    this.saSequence = saSequence;
  }

  public byte[] getRawBytes() {
    return rawBytes;
  }
  
  public int getNumBits() {
    return numBits;
  }
  
  public void setNumBits(int numBits) {
    this.numBits = numBits;
  }

  public String getText() {
    return text;
  }

  public List<byte[]> getByteSegments() {
    return byteSegments;
  }

  public String getEcLevel() {
    return ecLevel;
  }

  public void setErasures(Integer erasures) {
			
  }
  
  public void setErrorsCorrected(Integer errorsCorrected) {
    
  }

  public Object getUserData() {
    return userData;
  }

  public void setUserData(Object userData) {
    this.userData = userData;
  }

  public boolean isStructuredAppend() {
    // Both values must be non-negative: sequence 0 with parity 0 counts as structured append,
    // while either one at -1 does not.
    return saParity >= 0 && saSequence >= 0;
  }

  public int getSaParity() {
    return saParity;
  }

  public int getSaSequence() {
    return saSequence;
  }
}
