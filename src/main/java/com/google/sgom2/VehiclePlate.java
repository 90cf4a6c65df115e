/*
 * Holds a plate as two string parts with value semantics: constructors and setters reject null,
 * equality and hashing cover both parts, and toString prints both with labels. A masked
 * constructor supplies empty strings for omitted parts, and the no-argument constructor uses it
 * for both.
 */
package com.google.sgom2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VehiclePlate implements PlateProvider {
  public String thirdDigits;
  public String fifthDigits;

  public VehiclePlate(String thirdDigitsPart, String fifthDigitsPart) {
    Intrinsics.checkNotNullParameter(thirdDigitsPart, "thirdDigitsPart");
    Intrinsics.checkNotNullParameter(fifthDigitsPart, "fifthDigitsPart");
    thirdDigits = thirdDigitsPart;
    fifthDigits = fifthDigitsPart;
  }

  /**
   * Bit 1 of i replaces the first part with an empty string and bit 2 replaces the second; the
   * last argument is ignored. Mask 3 empties both.
   */
  public VehiclePlate(String thirdDigitsPart, String fifthDigitsPart, int i, DefaultConstructorMarker defaultConstructorMarker) {
    this((i & 1) != 0 ? "" : thirdDigitsPart, (i & 2) != 0 ? "" : fifthDigitsPart);
  }

  public final String getThirdDigits() {

    return thirdDigits;
  }

  public final void setThirdDigits(String str) {
    Intrinsics.checkNotNullParameter(str, "<set-?>");
    thirdDigits = str;
  }

  public final String getFifthDigits() {

    return fifthDigits;
  }

  public final void setFifthDigits(String str) {
    Intrinsics.checkNotNullParameter(str, "<set-?>");
    fifthDigits = str;
  }

  public VehiclePlate() {
    this(null, null, 3, null);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other instanceof VehiclePlate) {
      VehiclePlate vehiclePlate = (VehiclePlate) other;

      // Both parts must match, and two nulls count as equal.
      if (Intrinsics.areEqual(thirdDigits, vehiclePlate.thirdDigits)) {

        return Intrinsics.areEqual(fifthDigits, vehiclePlate.fifthDigits);
      }
      return false;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Computes third*31 + fifth over the String hashes, treating null as 0 because the public
    // fields can be set to null directly. For example, two null parts give 0.
    int i;
    String str = thirdDigits;
    if (str != null) {
      i = str.hashCode();
    } else {
      i = 0;
    }

    String str2 = fifthDigits;
    if (str2 != null) {
      return (i * 31) + str2.hashCode();
    }
    return i * 31;
  }

  @Override
  public String toString() {
    Object obj = thirdDigits;

    Object obj2 = fifthDigits;
    StringBuilder sb = new StringBuilder();
    sb.append("VehicleMotoriPelak(thirdDigitsPart=");
    sb.append(obj);
    sb.append(", fifthDigitsPart=");
    sb.append(obj2);
    sb.append(")");
    return sb.toString();
  }
}
