/*
 * Profile-update payload in which birth date, email and sheba code may be null, while every other
 * field is required.
 */
package ir.velvarex.etc.model

data class ChangeProfileRequest(
    val mobile: String,
    val firstName: String,
    val lastName: String,
    val nationalCode: String,
    val genderId: Int,
    val birthDate: String?,
    val email: String?,
    val shebaCode: String?
)
