package ir.velvarex.etc.customview;

/**
 * Every getter returns the same value, so the filter is set by the class, not by which getter is
 * called.
 */
public final class NumericalFilter implements SetInputViewFilter {
    public final int maxLength;

    public NumericalFilter(int maxLength) {
        // Stored as given, with no range check.
        this.maxLength = maxLength;
    }

    @Override
    public int getExtraCharsFilter() {
        return 2131823644;
    }

    @Override
    public int getEnglishFilterResource() {
        return 2131823644;
    }

    @Override
    public int getNumericalFilter() {
        return 2131823644;
    }

    @Override
    public int getPersianFilterResource() {
        return 2131823644;
    }

    @Override
    public int getMaxLength() {
        return this.maxLength;
    }
}
