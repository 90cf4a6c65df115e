/*
 * View identifiers for camera preview and viewfinder, equal to core's values.
 */
package me.dm7.barcodescanner.zxing;

public final class R$id {
  public static final int camera_preview = 2131361998;
  
  public static final int view_finder_view = 2131363536;
}
