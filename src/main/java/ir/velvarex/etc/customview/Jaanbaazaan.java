/*
 * ShakhsiPelak style that changes only the disability icon, to ic_jaanbaazaan; every other value
 * comes from the parent.
 */
package ir.velvarex.etc.customview;

import ir.velvarex.etc.R;

public final class Jaanbaazaan extends ShakhsiPelak {
    @Override
    public Integer getDisablityDrawable() {
        return R.drawable.ic_jaanbaazaan;
    }

    public Jaanbaazaan(PelakHost pelakHost) {
        super(pelakHost);
    }
}
