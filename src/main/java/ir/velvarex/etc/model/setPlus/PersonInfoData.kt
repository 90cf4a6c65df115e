/*
 * Holds one person's identity and payment record in mutable properties; every text field may be
 * null, while the numbers and the pass flag always hold a value.
 */
package ir.velvarex.etc.model.setPlus

data class PersonInfoData(
    var birthDate: String?,
    var deathStatus: Int,
    var fatherName: String?,
    var firstName: String?,
    var gender: Int,
    var lastName: String?,
    var socialIdentitySeries: Int,
    var socialIdentityNumber: Int,
    var socialIdentityExtensionSeries: String?,
    var description: String?,
    var amount: Long,
    var isPass: Boolean,
    var createDate: String?
)
