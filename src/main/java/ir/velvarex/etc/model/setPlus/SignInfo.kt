/*
 * Immutable set of identity, organization and contact attributes, ranging from country and common
 * name to postal code, with three integer codes and English names.
 */
package ir.velvarex.etc.model.setPlus

/**
 * Every one of the twenty-four properties is required and non-null, so a constructor call must
 * supply each value; copy can change individual fields without touching the rest.
 */
data class SignInfo(
    val country: String,
    val organization: String,
    val organizationalUnit: String,
    val organizationalUnit2: String,
    val organizationalUnit3: String,
    val organizationalUnit4: String,
    val organizationIdentifier: String,
    val title: String,
    val commonName: String,
    val givenName: String,
    val surName: String,
    val email: String,
    val stateName: String,
    val localityName: String,
    val telephoneNumber: String,
    val address: String,
    val postalCode: String,
    val creationDate: String,
    val cityCode: Int,
    val stateCode: Int,
    val customerCode: Int,
    val firstNameEn: String,
    val lastNameEn: String,
    val jobTitle: String,
)
