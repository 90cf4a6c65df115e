/*
 * Contract for input filters: four string resource IDs and a maximum length.
 */
package ir.velvarex.etc.customview;

public interface SetInputViewFilter {
    int getExtraCharsFilter();

    int getNumericalFilter();

    int getPersianFilterResource();

    int getEnglishFilterResource();

    int getMaxLength();
}
