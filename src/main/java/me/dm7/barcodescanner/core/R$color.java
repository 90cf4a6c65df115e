/*
 * Three viewfinder color identifiers, assigned once at class initialization and equal to the zxing
 * copies.
 */
package me.dm7.barcodescanner.core;

public final class R$color {
  public static final int viewfinder_border;
  
  public static final int viewfinder_laser;
  
  public static final int viewfinder_mask;
  
  static {
    viewfinder_border = 2131100916;
    viewfinder_laser = 2131100917;
    viewfinder_mask = 2131100918;
  }
}
