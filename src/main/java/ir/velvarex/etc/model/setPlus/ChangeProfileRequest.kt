/*
 * Holds profile fields that are all nullable, so any of them can be left unset.
 */
package ir.velvarex.etc.model.setPlus

data class ChangeProfileRequest(
    val firstName: String?,
    val lastName: String?,
    val nationalCode: String?,
    val email: String?,
    val gender: String?,
    val provinceId: Int?,
    val provinceName: String?,
    val cityId: Int?,
    val cityName: String?,
)
