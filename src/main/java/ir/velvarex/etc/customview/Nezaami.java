package ir.velvarex.etc.customview;

import com.google.sgom2.AppRuntimeException;

/**
 * Every value is fixed except the number text color, which depends on the host.
 */
public final class Nezaami implements PelakStyle {
    public final PelakHost pelakHost;

    @Override
    public Integer getDisablityDrawable() {
        // null means no drawable; only Jaanbaazaan returns one.
        return (Integer) null;
    }

    @Override
    public int getNumberEditTextColor() {
        return 2131100828;
    }

    @Override
    public int getIranTextColor() {
        return android.R.color.white;
    }

    @Override
    public int getNumberTextColor() {
        int textColor = 0;
        // A null pelakHost throws NullPointerException here. A host not listed throws
        // AppRuntimeException.
        switch (pelakHost) {
            case ADDITION:
                // ADDITION alone uses this value; every other host shares 2131100828.
                textColor = 2131100823;
                break;
            case POST_ADDITION:
                textColor = 2131100828;
                break;
            case EDITION:
                textColor = 2131100828;
                break;
            case ADAPTER:
                textColor = 2131100828;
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
        return 2131099948;
    }

    @Override
    public int getIranCityCodeBackground() {
        return 2131231163;
    }

    public final PelakHost getPelakHost() {
        return this.pelakHost;
    }

    public Nezaami(PelakHost pelakHost) {
        super();
        this.pelakHost = pelakHost;
    }
}
