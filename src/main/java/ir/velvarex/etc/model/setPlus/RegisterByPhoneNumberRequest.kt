/*
 * Groups a phone number, invitation code and description; none of the three may be null.
 */
package ir.velvarex.etc.model.setPlus

data class RegisterByPhoneNumberRequest(
    val phoneNumber: String,
    val invitationCode: String,
    val description: String,
)
