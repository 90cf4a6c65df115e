package com.google.sgom2;

import java.util.Arrays;

/**
 * A byte string that shares the byte arrays of a buffer's segments instead of copying them.
 */
public final class t3 extends g3 {
  /*
   * The byte arrays of the shared segments.
   */
  public final transient byte[][] i;

  /*
   * The first half holds the cumulative end offset of each segment, the second half the start
   * position of each segment within its byte array. Twice the size of `i`.
   */
  public final transient int[] j;

  public t3(d3 buffer, int byteCount) {
    super(null);
    x3.c(buffer.e, 0L, byteCount);

    // Walk through the buffer to count how many segments we'll need.
    int i = 0;
    int bytesConsumed = 0;
    for (r3 s = buffer.d;
         bytesConsumed < byteCount;
         s = s.f) {
      if (s.c == s.b) {
        throw new AssertionError(
            "s.limit == s.pos"); // Empty segments are not allowed.
      }
      // Move forward by the next segment.
      bytesConsumed += (s.c - s.b);
      i++;
    }

    this.i = new byte[i][];
    this.j = new int[i * 2];

    // Walk through the buffer again to populate the array.
    int segmentOffset = 0;
    bytesConsumed = 0;
    for (r3 s = buffer.d;
         bytesConsumed < byteCount;
         s = s.f) {
      this.i[segmentOffset] = s.a; // We're sneaky and actually reference the array here

      bytesConsumed += (s.c - s.b);
      // Don't go over byteCount in our ends
      if (bytesConsumed > byteCount) {
        bytesConsumed = byteCount;
      }
      this.j[segmentOffset] =  bytesConsumed; // Record the segment end point
      this.j[this.i.length + segmentOffset] = s.b;

      s.d = true; // Mark the segment as shared
      segmentOffset++;
    }
  }

  @Override
  public byte a(int index) {
    x3.c(this.j[this.i.length - 1], index, 1L);

    int segmentIdx = q(index);

    int segmentOffset = segmentIdx == 0 ? 0 : this.j[segmentIdx - 1];
    int bytesOffset = this.j[this.i.length + segmentIdx];

    return this.i[segmentIdx][index - segmentOffset + bytesOffset];
  }

  @Override
  public g3 b(int start, int end) {
    return r().b(start, end);
  }

  @Override
  public String h() {
    return r().h();
  }

  @Override
  public String l() {
    return r().l();
  }

  @Override
  public int m() {
    return j[i.length - 1];
  }

  @Override
  public String p() {
    return r().p();
  }

  @Override
  public g3 n() {
    return r().n();
  }

  /**
   * @return a new byte[] instance that's a copy of the underlying bytes
   */
  @Override public byte[] o() {
    byte[] result = new byte[this.j[this.i.length - 1]];

    int offset = 0;
    for (int i = 0, length = this.i.length; i < length; i++) {
      int byteOffset = this.j[length + i];
      int bytesToCopy = this.j[i] - offset;

      System.arraycopy(this.i[i], byteOffset, result, offset, bytesToCopy);
      offset += bytesToCopy;
    }

    return result;
  }

  @Override public void j(d3 buffer) {
    int ends = 0;
    for (int i = 0, length = this.i.length; i < length; i++) {
      int byteOffset = this.j[length + i];
      int bytesToCopy = this.j[i] - ends;

      r3 segment = new r3(this.i[i], byteOffset, byteOffset + bytesToCopy);
      // Add the segment to the end of the buffer
      if (buffer.d == null) {
        segment.g = segment;
        segment.f = segment;
        buffer.d = segment;
      } else {
        buffer.d.g.b(segment);
      }

      ends += bytesToCopy;
    }
    buffer.e += ends; // That should be full byte length
  }

  @Override
  public boolean k(int offset, byte[] other, int otherOffset, int byteCount) {
    if (offset < 0 || offset > m() - byteCount
        || otherOffset < 0 || otherOffset > other.length - byteCount) {
      return false;
    }

    int segmentIdx = q(offset);

    while (byteCount > 0) {
      int segmentOffset = segmentIdx == 0 ? 0 : this.j[segmentIdx - 1];
      int bytesToCopy = Math.min(byteCount, this.j[segmentIdx] - segmentOffset + segmentOffset - offset);
      int bytesOffset = this.j[this.i.length + segmentIdx]; // base bytes offset

      if (!x3.e(
          this.i[segmentIdx], offset - segmentOffset + bytesOffset,
          other, otherOffset, bytesToCopy)) {
        return false;
      }

      offset += bytesToCopy;
      otherOffset += bytesToCopy;
      byteCount -= bytesToCopy;
      segmentIdx++;
    }

    return true;
  }

  @Override public int hashCode() {
    int hash = e;
    if (hash != 0) {
      return hash;
    }

    hash = 1;

    int offset = 0;
    for (int i = 0, segmentsLength = this.i.length; i < segmentsLength; i++) {
      byte[] segment = this.i[i];
      int byteOffset = this.j[segmentsLength + i];
      int limit = this.j[i] - offset + byteOffset;

      for (int j = byteOffset; j < limit; j++) {
        hash = 31 * hash + segment[j];
      }

      offset = this.j[i];
    }
    return e = hash;
  }

  @Override public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof g3)) {
      return false;
    }
    g3 otherByteString = (g3) other;
    if (otherByteString.m() != m()) {
      return false;
    }

    int remaining = m();
    if (m() - remaining < 0) {
      return false;
    }

    int thisOffset = 0;
    int thisSegment = q(0);
    int otherOffset = 0;
    while (remaining > 0) {
      int segmentOffset = thisSegment == 0 ? 0 : this.j[thisSegment - 1];
      int bytesToCompare = Math.min(remaining, this.j[thisSegment] - segmentOffset + segmentOffset - thisOffset);
      int bytesOffset = this.j[this.i.length + thisSegment]; // base bytes offset

      if (!otherByteString.k(
          otherOffset,
          this.i[thisSegment],
          bytesOffset + thisOffset - segmentOffset,
          bytesToCompare)) {
        return false;
      }

      thisOffset += bytesToCompare;
      otherOffset += bytesToCompare;
      remaining -= bytesToCompare;
      thisSegment++;
    }

    return true;
  }

  /**
   * Finds the segment that the given offset resides in.
   *
   * @param offset the offset into this byte string
   * @return the segment number (an index into {@code i} and {@code j})
   */
  public final int q(int offset) {
    int segmentIdx = Arrays.binarySearch(j, 0, i.length, offset + 1);
    // A negative result encodes the insertion point as ~index.
    if (segmentIdx < 0) {
      segmentIdx = ~segmentIdx;
    }
    return segmentIdx;
  }

  public final g3 r() {
    return new g3(o());
  }

  @Override
  public String toString() {
    return r().toString();
  }

}
