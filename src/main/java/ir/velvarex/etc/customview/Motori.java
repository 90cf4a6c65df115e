package ir.velvarex.etc.customview;

import com.google.sgom2.AppRuntimeException;

/**
 * Overrides the number background, city code background and number colors of ShakhsiPelak.
 */
public final class Motori extends ShakhsiPelak {
    @Override
    public int getPelakNumbersBackground() {
        int pelakNumbersBackground = 0;
        // ADAPTER alone gets 2131231162; the other hosts share 2131231161. An unlisted host
        // throws.
        switch (getPelakHost()) {
            case ADDITION:
                pelakNumbersBackground = 2131231161;
                break;
            case POST_ADDITION:
                pelakNumbersBackground = 2131231161;
                break;
            case EDITION:
                pelakNumbersBackground = 2131231161;
                break;
            case ADAPTER:
                pelakNumbersBackground = 2131231162;
                break;
            default:
                throw new AppRuntimeException();
        }
        return pelakNumbersBackground;
    }

    @Override
    public int getIranCityCodeBackground() {
        // 0 is not a valid Android resource id, so this stands for no background.
        return 0;
    }

    @Override
    public int getNumberEditTextColor() {
        return 2131100831;
    }

    @Override
    public int getNumberTextColor() {
        int textColor = 0;
        // ADDITION alone differs; other hosts share 2131100831. A null host throws
        // NullPointerException.
        switch (getPelakHost()) {
            case ADDITION:
                textColor = 2131100823;
                break;
            case POST_ADDITION:
                textColor = 2131100831;
                break;
            case EDITION:
                textColor = 2131100831;
                break;
            case ADAPTER:
                textColor = 2131100831;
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
