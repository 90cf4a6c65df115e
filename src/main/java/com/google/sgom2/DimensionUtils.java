package com.google.sgom2;

import android.content.Context;
import android.util.TypedValue;

/**
 * شامل متودهای مربوط به تبدیل اندازه‌ها است. تبدیلی با توجه به اندازه صفحه‌ی مورد نظر
 */
public class DimensionUtils {
    /**
     * Truncates rather than rounds: 1dp at density 1.75 gives 1, not 2.
     */
    public static int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources()
                .getDisplayMetrics());
    }

    /**
     * Also scales by the user's font size setting.
     */
    public static int spToPx(Context context, int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources()
                .getDisplayMetrics());
    }
}
