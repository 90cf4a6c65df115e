/*
 * Styled exactly like Omummi; only the type differs.
 */
package ir.velvarex.etc.customview;

public final class Keshavarzi extends Omummi {
    public Keshavarzi(PelakHost pelakHost) {
        super(pelakHost);
    }
}
