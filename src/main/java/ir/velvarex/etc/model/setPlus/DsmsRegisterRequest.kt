/*
 * Request body pairing a device information string with a device UUID.
 */
package ir.velvarex.etc.model.setPlus

data class DsmsRegisterRequest(
    val deviceInfo: String,
    val deviceUUid: String
)
