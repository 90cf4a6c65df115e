// Stand-in for the app's missing CipherHelper (used by SttsCerParser for the bundled certificate
// files). It decodes nothing: decrypt hands the text back unchanged, and the key is an empty
// placeholder.
package com.google.sgom2

class CipherHelper {
    companion object {
        /** Returns text unchanged: nothing is decrypted. */
        fun decrypt(text: String, key: String): String = text

        /** A placeholder key; no real key is held here. */
        fun getKey(): String = ""
    }
}
