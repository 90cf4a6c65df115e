/*
 * Holds size, margin, offset, tint, alpha, color and visibility values for a view, along with a
 * list of styles and an owning style. Every field is public and mutable, and getters exist only
 * for width, height and the two offsets.
 */
package com.google.sgom2;

import androidx.annotation.ColorInt;

import java.util.ArrayList;
import java.util.List;

public class ViewStyleHolder {
    /**
     * The list reference is fixed, but the list starts empty and its contents may change.
     */
    public final List<ViewStyle> styles = new ArrayList<>();
    @ColorInt
    public int alpha;
    /**
     * Stays null until an array is assigned, so readers must check it.
     */
    @ColorInt
    public int[] colors = null;
    public int height;
    public int marginLeft;
    public int marginRight;
    public int marginTop;
    public ViewStyle owner;
    public int tintColor;
    public boolean visible;
    public int width;
    public int offsetX = 0;
    public int offsetY = 0;

    public int getHeight() {
        return this.height;
    }

    public int getOffsetX() {
        return this.offsetX;
    }

    public int getOffsetY() {
        return this.offsetY;
    }

    public int getWidth() {
        return this.width;
    }
}
