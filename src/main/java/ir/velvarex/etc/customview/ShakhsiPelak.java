package ir.velvarex.etc.customview;

import com.google.sgom2.AppRuntimeException;

public class ShakhsiPelak implements PelakStyle {
    public final PelakHost pelakHost;

    @Override
    public int getHintTextColor() {
        return 2131100823;
    }

    @Override
    public Integer getDisablityDrawable() {
        // This style supplies no disability drawable.
        return null;
    }

    @Override
    public int getIranTextColor() {
        return android.R.color.black;
    }

    @Override
    public int getNumberTextColor() {
        // A null pelakHost makes the switch throw NullPointerException; any constant not listed
        // falls through to the AppRuntimeException below.
        switch (pelakHost) {
            case ADDITION:
                // ADDITION uses the same color resource as the hint text; every other host shares
                // one number color.
                return 2131100823;
            case EDITION:
            case POST_ADDITION:
            case ADAPTER:
                return 2131100831;
        }
        throw new AppRuntimeException();
    }

    @Override
    public int getNumberEditTextColor() {
        return 2131100831;
    }

    @Override
    public int getIranCityCodeBackground() {
        // Only ADAPTER gets a different city-code background; the other hosts share one.
        switch (pelakHost) {
            case ADDITION:
                return 2131231165;
            case EDITION:
                return 2131231165;
            case ADAPTER:
                return 2131231166;
            case POST_ADDITION:
                return 2131231165;
        }
        throw new AppRuntimeException();
    }

    @Override
    public int getPelakNumbersBackground() {
        // Here too, only ADAPTER differs.
        switch (pelakHost) {
            case ADDITION:
                return 2131100824;
            case EDITION:
                return 2131100824;
            case ADAPTER:
                return 2131099950;
            case POST_ADDITION:
                return 2131100824;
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
