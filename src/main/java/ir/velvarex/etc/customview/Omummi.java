package ir.velvarex.etc.customview;

import com.google.sgom2.AppRuntimeException;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Style whose only host-dependent value is the number text color; every other getter returns a
 * fixed resource regardless of pelakHost.
 */
public class Omummi implements PelakStyle {
    public final PelakHost pelakHost;

    public Omummi(@NotNull PelakHost pelakHost) {
        Intrinsics.checkNotNullParameter(pelakHost, "pelakHost");
        this.pelakHost = pelakHost;
    }

    @NotNull
    public final PelakHost getPelakHost() {
        return this.pelakHost;
    }

    @Nullable
    @Override
    public Integer getDisablityDrawable() {
        // This style never supplies a disability drawable, so callers must handle null.
        return null;
    }

    @Override
    public int getIranTextColor() {
        return android.R.color.black;
    }

    @Override
    public int getHintTextColor() {
        return 2131100823;
    }

    @Override
    public int getPelakNumbersBackground() {
        return 2131099949;
    }

    @Override
    public int getIranCityCodeBackground() {
        return 2131231164;
    }

    @Override
    public int getNumberTextColor() {
        // Only ADDITION gets a different color. A PelakHost constant added without a case here
        // reaches default and throws AppRuntimeException.
        switch (this.pelakHost) {
            case ADAPTER:
                return 2131100829;
            case ADDITION:
                return 2131100823;
            case EDITION:
                return 2131100829;
            case POST_ADDITION:
                return 2131100829;
            default:
                throw new AppRuntimeException();
        }
    }

    @Override
    public int getNumberEditTextColor() {
        return 2131100829;
    }
}
