/*
 * Request data for creating a signature: identity, contact, address and job text fields plus
 * integer customer, city and state codes, none nullable.
 */
package ir.velvarex.etc.model.setPlus

data class UidsCreateSignatureInfoRequest(
    val nationalCode: String,
    val firstNameEn: String,
    val lastNameEn: String,
    val email: String,
    val stateName: String,
    val localityName: String,
    val address: String,
    val postalCode: String,
    val telephoneNumber: String,
    val jobTitle: String,
    val customerCode: Int,
    val cityCode: Int,
    val stateCode: Int
)
