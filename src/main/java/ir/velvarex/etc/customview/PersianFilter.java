package ir.velvarex.etc.customview;

/**
 * All four filter getters return the same resource id, so instances differ only by maxLength.
 */
public final class PersianFilter implements SetInputViewFilter {

    public final int maxLength;

    /**
     * Stored unchecked and returned as given.
     */
    public PersianFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public int getExtraCharsFilter() {
        return 2131823685;
    }

    @Override
    public int getNumericalFilter() {
        return 2131823685;
    }

    @Override
    public int getPersianFilterResource() {
        return 2131823685;
    }

    @Override
    public int getEnglishFilterResource() {
        return 2131823685;
    }

    @Override
    public int getMaxLength() {
        return maxLength;
    }
}
