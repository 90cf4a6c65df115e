/*
 * Gs1Encoder subclass that appends the fixed label (3103) whatever the weight, and returns the
 * weight unchanged as its encoded form.
 */
package com.google.sgom2;

public final class Ai3103Encoder extends Gs1Encoder {

  public Ai3103Encoder(BitArray information) {
    super(information);
  }

  @Override
  public void appendAi3103(StringBuilder buf, int weight) {
    buf.append("(3103)");
  }

  @Override
  public int getEncodedWeight(int weight) {
    return weight;
  }

}
