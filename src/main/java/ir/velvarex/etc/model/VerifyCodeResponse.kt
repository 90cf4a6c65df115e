package ir.velvarex.etc.model

/**
 * Response model for code verification
 *
 * @property actionCode Result code
 * @property actionMessage Human readable message
 * @property userId Unique identifier of user
 * @property mobile User's mobile number
 * @property firstName User's first name
 * @property lastName User's last name
 * @property nationalCode User's national code
 * @property isExist Whether user exists or not
 * @property email User's email
 * @property genderId User's gender id
 * @property shamsiBirthDate User's birth date in Shamsi format
 * @property invitationToken Invitation token
 * @property merchantToken Merchant token
 * @property shebaCode User's sheba code
 */
data class VerifyCodeResponse(
    val actionCode: String,
    val actionMessage: String,
    val userId: String,
    val mobile: String,
    val firstName: String?,
    val lastName: String?,
    val nationalCode: String?,
    val isExist: Boolean,
    val email: String?,
    val genderId: Int,
    val shamsiBirthDate: String?,
    val invitationToken: String?,
    val merchantToken: String?,
    val shebaCode: String?
)
