// Stand-in for the app's missing Cryptography class (the cipher in front of the native libraries
// DataLib, NewDataLib and RCL). It decodes nothing: decrypt hands the text back unchanged, and the
// key is an empty placeholder. The native stand-ins (stubs/native) return plain local settings.
package com.google.sgom2;

public final class Cryptography {
    public static final Cryptography cipher = new Cryptography();

    /** Returns text unchanged: nothing is decrypted. */
    public String decrypt(String text, String key) {
        return text;
    }

    /** A placeholder key; no real key is held here. */
    public String getKey() {
        return "";
    }
}
