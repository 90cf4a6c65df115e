/*
 * View identifiers for camera preview and viewfinder, matching the zxing copies.
 */
package me.dm7.barcodescanner.core;

public final class R$id {
  public static final int camera_preview = 2131361998;
  
  public static final int view_finder_view = 2131363536;
}
