/*
 * Contract for a plate style: resource IDs for colors, backgrounds and drawables, where only the
 * disability drawable may be null.
 */
package ir.velvarex.etc.customview;

import org.jetbrains.annotations.Nullable;

public interface PelakStyle {

    @Nullable
    Integer getDisablityDrawable();

    int getIranTextColor();

    int getHintTextColor();

    int getPelakNumbersBackground();

    int getIranCityCodeBackground();

    int getNumberTextColor();

    int getNumberEditTextColor();
}
