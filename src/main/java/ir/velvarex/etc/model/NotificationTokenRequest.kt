/*
 * Bundles a mobile number, device id and notification token into one immutable value.
 */
package ir.velvarex.etc.model

data class NotificationTokenRequest(
    val mobile: String,
    val deviceId: String,
    val notificationToken: String
)
