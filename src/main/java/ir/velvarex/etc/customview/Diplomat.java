package ir.velvarex.etc.customview;

import com.google.sgom2.AppRuntimeException;

/**
 * Every value is fixed except the number text color, which depends on the host.
 */
public final class Diplomat implements PelakStyle {
    public final PelakHost pelakHost;

    @Override
    public Integer getDisablityDrawable() {
        // null means no drawable; only Jaanbaazaan returns one.
        return (Integer) null;
    }

    @Override
    public int getNumberEditTextColor() {
        return 2131100829;
    }

    @Override
    public int getIranTextColor() {
        return android.R.color.black;
    }

    @Override
    public int getNumberTextColor() {
        int textColor = 0;
        // A null pelakHost throws NullPointerException here. A host not listed throws
        // AppRuntimeException.
        switch (pelakHost) {
            case ADDITION:
                // ADDITION alone uses this value; every other host shares 2131100825.
                textColor = 2131100823;
                break;
            case POST_ADDITION:
                textColor = 2131100825;
                break;
            case EDITION:
                textColor = 2131100825;
                break;
            case ADAPTER:
                textColor = 2131100825;
                break;
            default:
                throw new AppRuntimeException();
        }

        return textColor;
    }

    @Override
    public int getHintTextColor() {
        return 2131100823;
    }

    @Override
    public int getPelakNumbersBackground() {
        return 2131099945;
    }

    @Override
    public int getIranCityCodeBackground() {
        return 2131231159;
    }

    public final PelakHost getPelakHost() {
        return this.pelakHost;
    }

    public Diplomat(PelakHost pelakHost) {
        super();
        this.pelakHost = pelakHost;
    }
}
