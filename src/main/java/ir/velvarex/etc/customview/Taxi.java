/*
 * A plate style that keeps Omummi's behavior unchanged and passes the host through.
 */
package ir.velvarex.etc.customview;

public final class Taxi extends Omummi {
    public Taxi(PelakHost pelakHost) {
        super(pelakHost);
    }
}
