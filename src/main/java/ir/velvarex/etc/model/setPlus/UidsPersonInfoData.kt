/*
 * Holds a person's identity record; gender, identity number and series are required integers,
 * while names, dates and codes are nullable strings.
 */
package ir.velvarex.etc.model.setPlus

data class UidsPersonInfoData(
    val birthDate: String?,
    val birthPlaceAreaCode: String?,
    val birthPlaceOfficeCode: String?,
    val fatherName: String?,
    val firstName: String?,
    val gender: Int,
    val lastName: String?,
    val nationalCode: String?,
    val postalCode: String?,
    val socialIdentityExtensionSeries: String?,
    val socialIdentityNumber: Int,
    val socialIdentitySeries:Int,
)
