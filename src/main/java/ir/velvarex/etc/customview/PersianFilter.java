/*
 * Holds a fixed maximum input length, and every filter query returns one and the same string
 * resource ID.
 */
package ir.velvarex.etc.customview;

import ir.velvarex.etc.R;

public final class PersianFilter implements SetInputViewFilter {

    public final int maxLength;

    /**
     * The value is stored as given with no range check, so zero or negative values pass straight
     * through to callers.
     */
    public PersianFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public int getExtraCharsFilter() {
        return R.string.persian_filter_get_extra_chars_filter_text;
    }

    @Override
    public int getNumericalFilter() {
        return R.string.persian_filter_get_extra_chars_filter_text;
    }

    @Override
    public int getPersianFilterResource() {
        return R.string.persian_filter_get_extra_chars_filter_text;
    }

    @Override
    public int getEnglishFilterResource() {
        return R.string.persian_filter_get_extra_chars_filter_text;
    }

    @Override
    public int getMaxLength() {
        return maxLength;
    }
}
