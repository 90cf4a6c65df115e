/*
 * Filter definition that carries a maximum length and answers all four filter getters with one
 * string resource, english_filter_get_extra_chars_filter_text, so callers get the same resource id
 * whichever getter they use.
 */
package ir.velvarex.etc.customview;

import ir.velvarex.etc.R;

public final class EnglishFilter implements SetInputViewFilter {
    public final int maxLength;

    public EnglishFilter(int maxLength) {
        // Stored as given with no range check, so zero or a negative value passes through
        // getMaxLength unchanged.
        this.maxLength = maxLength;
    }

    @Override
    public int getExtraCharsFilter() {
        return R.string.english_filter_get_extra_chars_filter_text;
    }

    @Override
    public int getEnglishFilterResource() {
        return R.string.english_filter_get_extra_chars_filter_text;
    }

    @Override
    public int getNumericalFilter() {
        return R.string.english_filter_get_extra_chars_filter_text;
    }

    @Override
    public int getPersianFilterResource() {
        return R.string.english_filter_get_extra_chars_filter_text;
    }

    @Override
    public int getMaxLength() {
        return this.maxLength;
    }
}
