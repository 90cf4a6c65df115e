/*
 * Pairs a nonce with its signed form, both held as strings.
 */
package ir.velvarex.etc.model.setPlus

data class DsmsNonceData(
    val nonce : String,
    val signedNonce : String
) {

}
