/*
 * Holds a user profile in which every field is nullable, so any detail, including the province and
 * city ids, may be absent.
 */
package ir.velvarex.etc.model.setPlus

data class GetProfileResponseData(
    val phoneNumber: String?,
    val firstName: String?,
    val lastName: String?,
    val nationalCode: String?,
    val email: String?,
    val gender: String?,
    val invitationCode: String?,
    val provinceId: Int?,
    val provinceName: String?,
    val cityId: Int?,
    val cityName: String?
)
