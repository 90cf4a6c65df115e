/*
 * Layout identifier for merged camera preview with viewfinder, matching zxing's.
 */
package me.dm7.barcodescanner.core;

public final class R$layout {
  public static final int merge_camera_preview_view_finder = 2131558675;
}
