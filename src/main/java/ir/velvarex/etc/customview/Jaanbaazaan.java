package ir.velvarex.etc.customview;

/**
 * Same as ShakhsiPelak except that it supplies a disability drawable.
 */
public final class Jaanbaazaan extends ShakhsiPelak {
    @Override
    public Integer getDisablityDrawable() {
        return 2131231382;
    }

    public Jaanbaazaan(PelakHost pelakHost) {
        super(pelakHost);
    }
}
