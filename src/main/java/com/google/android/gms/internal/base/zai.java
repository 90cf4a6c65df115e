/*
 * Constant state whose newDrawable hands out the shared zaf singleton and that reports no changing
 * configurations. The one-argument constructor ignores its argument.
 */
package com.google.android.gms.internal.base;

import android.graphics.drawable.Drawable;

public final class zai extends Drawable.ConstantState {
    public zai() {
    }

    @Override
    public Drawable newDrawable() {
        return zaf.zace();
    }

    @Override
    public int getChangingConfigurations() {
        return 0;
    }

    public zai(Object ignored) {
        this();
    }
}
