package com.google.sgom2;

import android.widget.ImageView;

/**
 * Callback invoked with an image view and two coordinates.
 */
public interface ImageAdjuster {

  /**
   * @param imageView current image view
   */
  void adjust(final ImageView imageView, final float focusX, final float focusY);
}
