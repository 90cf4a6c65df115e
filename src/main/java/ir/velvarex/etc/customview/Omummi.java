/*
 * Supplies a fixed set of color and drawable resource IDs for one plate style, chosen for a given
 * PelakHost. Every getter returns a constant resource except the number text color, which switches
 * on the host: ADDITION gets color_diplomat_2 and the other three hosts get color_diplomat_4. This
 * style offers no disability drawable.
 */
package ir.velvarex.etc.customview;

import com.google.sgom2.AppRuntimeException;
import ir.velvarex.etc.R;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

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
        return null;
    }

    @Override
    public int getIranTextColor() {
        return android.R.color.black;
    }

    @Override
    public int getHintTextColor() {
        return R.color.color_diplomat_2;
    }

    @Override
    public int getPelakNumbersBackground() {
        return R.color.color_omummi;
    }

    @Override
    public int getIranCityCodeBackground() {
        return R.drawable.ic_omummi;
    }

    @Override
    public int getNumberTextColor() {
        // Each of the four PelakHost values has its own case, and ADDITION is the only one that
        // differs.
        switch (this.pelakHost) {
            case ADAPTER:
                return R.color.color_diplomat_4;
            case ADDITION:
                return R.color.color_diplomat_2;
            case EDITION:
                return R.color.color_diplomat_4;
            case POST_ADDITION:
                return R.color.color_diplomat_4;
            default:
                throw new AppRuntimeException();
        }
    }

    @Override
    public int getNumberEditTextColor() {
        return R.color.color_diplomat_4;
    }
}
