// Stand-in for the app's missing StringCipher (used by AnalyticsKt for an embedded SDK key). It
// decodes nothing: decrypt hands the text back unchanged, and the key is an empty placeholder.
package com.google.sgom2

object StringCipher {
    /** Returns text unchanged: nothing is decrypted. */
    fun decrypt(text: String, key: String): String = text

    /** A placeholder key; no real key is held here. */
    fun getKey(): String = ""
}
