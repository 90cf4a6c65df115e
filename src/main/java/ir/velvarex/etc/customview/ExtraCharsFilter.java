package ir.velvarex.etc.customview;

/**
 * Every getter returns the same value, so the filter is set by the class, not by which getter is
 * called.
 */
public final class ExtraCharsFilter implements SetInputViewFilter {
    public final int maxLength;

    @Override
    public int getExtraCharsFilter() {
        return 2131823328;
    }

    @Override
    public int getEnglishFilterResource() {
        return 2131823328;
    }

    @Override
    public int getNumericalFilter() {
        return 2131823328;
    }

    @Override
    public int getPersianFilterResource() {
        return 2131823328;
    }

    @Override
    public int getMaxLength() {
        return this.maxLength;
    }

    public ExtraCharsFilter(int maxLength) {
        super();
        // Stored as given, with no range check.
        this.maxLength = maxLength;
    }
}
