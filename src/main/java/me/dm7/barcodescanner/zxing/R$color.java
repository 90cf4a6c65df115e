/*
 * Viewfinder color identifiers as compile-time constants, equal to core's values.
 */
package me.dm7.barcodescanner.zxing;

public final class R$color {
  public static final int viewfinder_border = 2131100916;
  
  public static final int viewfinder_laser = 2131100917;
  
  public static final int viewfinder_mask = 2131100918;
}
