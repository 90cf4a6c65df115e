/*
 * Immutable request pairing a QR code string with a trace number.
 */
package ir.velvarex.etc.model

data class QrPayCodeRequest(
    val qrcode: String,
    val traceNumber: String
)
