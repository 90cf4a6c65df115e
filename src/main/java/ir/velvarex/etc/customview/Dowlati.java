/*
 * Supplies resource ids for the Dowlati plate style through PelakStyle, with white Iran text,
 * dowlati number colours and the ic_dowlati city-code drawable. Only getNumberTextColor depends on
 * the PelakHost passed to the constructor; a null host throws NullPointerException at the switch
 * and a host no case matches throws AppRuntimeException.
 */
package ir.velvarex.etc.customview;

import com.google.sgom2.AppRuntimeException;
import ir.velvarex.etc.R;

public final class Dowlati implements PelakStyle {
    public final PelakHost pelakHost;

    @Override
    public Integer getDisablityDrawable() {
        // No disability icon for this style; callers get a null Integer and must not unbox it.
        return (Integer) null;
    }

    @Override
    public int getNumberEditTextColor() {
        return R.color.color_dowlati_2;
    }

    @Override
    public int getIranTextColor() {
        return android.R.color.white;
    }

    @Override
    public int getNumberTextColor() {
        int textColor = 0;
        switch (pelakHost) {
            case ADDITION:
                // ADDITION alone uses this value; every other host shares R.color.color_dowlati_2.
                textColor = R.color.color_diplomat_2;
                break;
            case POST_ADDITION:
                textColor = R.color.color_dowlati_2;
                break;
            case EDITION:
                textColor = R.color.color_dowlati_2;
                break;
            case ADAPTER:
                textColor = R.color.color_dowlati_2;
                break;
            default:
                throw new AppRuntimeException();
        }

        return textColor;
    }

    @Override
    public int getHintTextColor() {
        // The hint colour is the same resource the Diplomat style returns.
        return R.color.color_diplomat_2;
    }

    @Override
    public int getPelakNumbersBackground() {
        return R.color.color_dowlati_1;
    }

    @Override
    public int getIranCityCodeBackground() {
        return R.drawable.ic_dowlati;
    }

    public final PelakHost getPelakHost() {
        return this.pelakHost;
    }

    public Dowlati(PelakHost pelakHost) {
        super();
        this.pelakHost = pelakHost;
    }
}
