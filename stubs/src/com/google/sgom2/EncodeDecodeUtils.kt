package com.google.sgom2

/**
 * Stand-in for the app's field cipher (EncodeDecodeUtils) whose key and algorithm live in the
 * native libraries: it hands the text through unchanged.
 */
object EncodeDecodeUtils {
    fun encrypt(text: String?): String = text ?: ""
}
