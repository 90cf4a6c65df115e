/*
 * A Drawable that draws nothing and ignores alpha and color filters. Its constant state is the
 * shared zai, whose newDrawable returns the singleton zany, so every copy made through
 * getConstantState is that one instance.
 */
package com.google.android.gms.internal.base;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

public final class zaf extends Drawable {
    public static final zaf zany = new zaf();
    public static final zai zanz = new zai(null);

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public int getOpacity() {
        // -2 is the value of PixelFormat.TRANSPARENT.
        return -2;
    }

    @Override
    public void setAlpha(int value) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public Drawable.ConstantState getConstantState() {
        return zanz;
    }

    public static zaf zace() {
        return zany;
    }
}
