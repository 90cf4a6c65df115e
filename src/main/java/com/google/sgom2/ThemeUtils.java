/*
 * Theme and tint helpers: one reads the accent color from the context's current theme, the other
 * tints a drawable by whichever method the running API level supports.
 */
package com.google.sgom2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.gauravk.bubblenavigation.R;

public class ThemeUtils {

    /**
     * get accent color in current theme
     * @param context - context
     * @return color value
     */
    public static int getAccentColor(Context context) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        // Passing true follows references, so a colorAccent that points at a color resource ends
        // up as the raw color in data. If the attribute cannot be resolved, data keeps the
        // TypedValue default of 0.
        theme.resolveAttribute(R.attr.colorAccent , typedValue, true);
        return typedValue.data;
    }

    /**
     * tint drawable safely
     * @param drawable instance
     * @param tint - color
     */
    public static void tint(@Nullable Drawable drawable, @ColorInt int tint){

        if(drawable == null) {
            return;
        }

        // setTint exists only from API 21. Older versions fall back to a SRC_ATOP color filter,
        // which paints the color over the drawable's opaque pixels.
        if(Build.VERSION.SDK_INT >= 21) {
            drawable.setTint(tint);
        } else {
            drawable.setColorFilter(tint, PorterDuff.Mode.SRC_ATOP);
        }
    }
}
