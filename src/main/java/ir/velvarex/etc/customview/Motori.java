/*
 * Motori plate style built on ShakhsiPelak. It overrides the number background and number text
 * colour per PelakHost, fixes the number field colour to color_motori and returns 0 for the
 * city-code background; every other value is inherited unchanged. Both switches read the host
 * through getPelakHost.
 */
package ir.velvarex.etc.customview;

import com.google.sgom2.AppRuntimeException;
import ir.velvarex.etc.R;

public final class Motori extends ShakhsiPelak {
    @Override
    public int getPelakNumbersBackground() {
        int pelakNumbersBackground = 0;
        // ADAPTER alone gets R.drawable.bg_motori_2; the other hosts share R.drawable.bg_motori_1. An unlisted host
        // throws.
        switch (getPelakHost()) {
            case ADDITION:
                pelakNumbersBackground = R.drawable.bg_motori_1;
                break;
            case POST_ADDITION:
                pelakNumbersBackground = R.drawable.bg_motori_1;
                break;
            case EDITION:
                pelakNumbersBackground = R.drawable.bg_motori_1;
                break;
            case ADAPTER:
                pelakNumbersBackground = R.drawable.bg_motori_2;
                break;
            default:
                throw new AppRuntimeException();
        }
        return pelakNumbersBackground;
    }

    @Override
    public int getIranCityCodeBackground() {
        // 0 is the platform's null resource id, so this style gives no city-code background.
        return 0;
    }

    @Override
    public int getNumberEditTextColor() {
        // The number field colour stays color_motori whatever the host, unlike getNumberTextColor
        // below.
        return R.color.color_motori;
    }

    @Override
    public int getNumberTextColor() {
        int textColor = 0;
        // ADDITION alone differs; other hosts share R.color.color_motori. A null host throws
        // NullPointerException.
        switch (getPelakHost()) {
            case ADDITION:
                // ADDITION gets color_diplomat_2, the same value the Diplomat, Dowlati and Nezaami
                // styles return for ADDITION.
                textColor = R.color.color_diplomat_2;
                break;
            case POST_ADDITION:
                textColor = R.color.color_motori;
                break;
            case EDITION:
                textColor = R.color.color_motori;
                break;
            case ADAPTER:
                textColor = R.color.color_motori;
                break;
            default:
                throw new AppRuntimeException();
        }
        return textColor;
    }

    public Motori(PelakHost pelakHost) {
        super(pelakHost);
    }
}
