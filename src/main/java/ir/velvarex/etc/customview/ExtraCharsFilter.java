/*
 * Filter definition pairing a caller-chosen maximum length with one string resource,
 * extra_chars_filter_get_extra_chars_filter_text, which all four filter getters return alike. It
 * matches EnglishFilter and NumericalFilter apart from that resource id.
 */
package ir.velvarex.etc.customview;

import ir.velvarex.etc.R;

public final class ExtraCharsFilter implements SetInputViewFilter {
    public final int maxLength;

    @Override
    public int getExtraCharsFilter() {
        return R.string.extra_chars_filter_get_extra_chars_filter_text;
    }

    @Override
    public int getEnglishFilterResource() {
        return R.string.extra_chars_filter_get_extra_chars_filter_text;
    }

    @Override
    public int getNumericalFilter() {
        return R.string.extra_chars_filter_get_extra_chars_filter_text;
    }

    @Override
    public int getPersianFilterResource() {
        return R.string.extra_chars_filter_get_extra_chars_filter_text;
    }

    @Override
    public int getMaxLength() {
        return this.maxLength;
    }

    public ExtraCharsFilter(int maxLength) {
        super();
        // No validation is done, so getMaxLength returns exactly what was passed, zero or negative
        // included.
        this.maxLength = maxLength;
    }
}
