/*
 * Passes an APDU string to native code in the CardEmulation library, which loads on class
 * initialization.
 */
package ir.velvarex.etc.nativeData;

public class CardEmulation {
    static {
        System.loadLibrary("CardEmulation");
    }
    public static native String getAPDU(String apduValue);
}
