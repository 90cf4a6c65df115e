/*
 * Integer identifiers for the viewfinder border's length and width settings.
 */
package me.dm7.barcodescanner.zxing;

public final class R$integer {
  public static final int viewfinder_border_length = 2131427353;
  
  public static final int viewfinder_border_width = 2131427354;
}
