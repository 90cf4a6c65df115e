/*
 * Supplies color and drawable resource ids for one plate style, varied by the host screen passed
 * to the constructor. The adapter host gets its own city-code drawable and number background,
 * while addition, edition and post-addition share the others. A host not matched by a switch
 * throws AppRuntimeException, and a null host throws NullPointerException when a switch reads it.
 */
package ir.velvarex.etc.customview;

import com.google.sgom2.AppRuntimeException;
import ir.velvarex.etc.R;

public class ShakhsiPelak implements PelakStyle {
    public final PelakHost pelakHost;

    @Override
    public int getHintTextColor() {
        return R.color.color_diplomat_2;
    }

    @Override
    public Integer getDisablityDrawable() {
        // This style has no disability drawable, so callers receive null.
        return null;
    }

    @Override
    public int getIranTextColor() {
        return android.R.color.black;
    }

    @Override
    public int getNumberTextColor() {
        // Only the addition host uses the hint color for the numbers; the other three hosts use
        // the same color as the edit-text numbers.
        switch (pelakHost) {
            case ADDITION:
                return R.color.color_diplomat_2;
            case EDITION:
            case POST_ADDITION:
            case ADAPTER:
                return R.color.color_motori;
        }
        throw new AppRuntimeException();
    }

    @Override
    public int getNumberEditTextColor() {
        return R.color.color_motori;
    }

    @Override
    public int getIranCityCodeBackground() {
        switch (pelakHost) {
            case ADDITION:
                return R.drawable.ic_shakhsi_pelak_1;
            case EDITION:
                return R.drawable.ic_shakhsi_pelak_1;
            case ADAPTER:
                return R.drawable.ic_shakhsi_pelak_2;
            case POST_ADDITION:
                return R.drawable.ic_shakhsi_pelak_1;
        }
        throw new AppRuntimeException();
    }

    @Override
    public int getPelakNumbersBackground() {
        switch (pelakHost) {
            case ADDITION:
                return R.color.color_shakhsi_pelak_2;
            case EDITION:
                return R.color.color_shakhsi_pelak_2;
            case ADAPTER:
                return R.color.color_shakhsi_pelak_1;
            case POST_ADDITION:
                return R.color.color_shakhsi_pelak_2;
        }
        throw new AppRuntimeException();
    }

    public final PelakHost getPelakHost() {
        return this.pelakHost;
    }

    public ShakhsiPelak(PelakHost pelakHost) {
        this.pelakHost = pelakHost;
    }
}
