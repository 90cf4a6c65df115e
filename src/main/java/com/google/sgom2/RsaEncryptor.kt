/*
 * Encrypts text with an RSA public key and OAEP padding, and returns the ciphertext as single-line
 * base64. The key is built from a base64 modulus and exponent that DataLib returns for two fixed
 * names. getPublicKey rebuilds the key on every encrypt call. Both methods catch all exceptions,
 * so a failure anywhere yields an empty string.
 */
package com.google.sgom2

import android.util.Base64
import ir.velvarex.etc.R
import ir.velvarex.etc.nativeData.DataLib
import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.RSAPublicKeySpec
import javax.crypto.Cipher
import javax.crypto.CipherOutputStream

object RsaEncryptor {
    private fun getPublicKey(): PublicKey? {
        var publicKey: PublicKey? = null
        try {
            val modulusString = DataLib().getData("modulusRSA")
            val exponentString = DataLib().getData("exponentRSA")

            val exponent = Base64.decode(exponentString.toByteArray(Charset.forName("UTF-8")), 0)
            val modulus = Base64.decode(modulusString.toByteArray(Charset.forName("UTF-8")), 0)

            // The sign flag 1 reads the bytes as an unsigned magnitude, so a leading byte of 0xFF
            // gives 255 rather than a negative number.
            val modules = BigInteger(1, modulus)
            val m_exp = BigInteger(1, exponent)

            val factory = KeyFactory.getInstance("RSA")
            val pubSpec = RSAPublicKeySpec(modules, m_exp)
            publicKey = factory.generatePublic(pubSpec)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.rsa_encryptor_get_public_key_function_failed), e)
        }
        // Null when any step above failed. encrypt then passes null to init, which fails, and the
        // result is empty.
        return publicKey
    }

    fun encrypt(text: String): String {
        var str = ""
        try {
            val key = getPublicKey()
            val cipher = Cipher.getInstance("RSA/ECB/OAEPPadding")
            cipher.init(Cipher.ENCRYPT_MODE, key)
            val byteArrayOutputStream = ByteArrayOutputStream()
            val cipherOutputStream = CipherOutputStream(byteArrayOutputStream, cipher)
            cipherOutputStream.write(text.toByteArray(Charset.forName("UTF-8")))
            // close finishes the cipher and writes out the ciphertext, so it must come before the
            // buffer is read below.
            cipherOutputStream.close()

            val vals = byteArrayOutputStream.toByteArray()
            // Base64 flag 0 breaks long output into lines. Removing the newlines gives one
            // continuous string.
            str = Regex("\n").replace(Base64.encodeToString(vals, 0), "")

        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.rsa_encryptor_encrypt_function_failed), e)
        }
        return str
    }
}
