/*
 * Bitmap pixel format preference; ARGB_8888 preference is the default.
 */
package com.google.sgom2;

public enum BitmapFormat {

    PREFER_ARGB_8888,

    PREFER_RGB_565,
    ;

    public static final BitmapFormat DEFAULT = PREFER_ARGB_8888;
}
