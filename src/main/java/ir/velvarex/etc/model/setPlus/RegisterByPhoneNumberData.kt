/*
 * Holds the single non-null token carried as data inside a RegisterByPhoneNumberResponse.
 */
package ir.velvarex.etc.model.setPlus

data class RegisterByPhoneNumberData(
    val token: String,
)
