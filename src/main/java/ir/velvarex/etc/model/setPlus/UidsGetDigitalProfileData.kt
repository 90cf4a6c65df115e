/*
 * One national code's digital profile, bundling required nested shahkar, person info, image, uid,
 * signature and accreditation records.
 */
package ir.velvarex.etc.model.setPlus

data class UidsGetDigitalProfileData(
    val nationalCode: String,
    val shahkar: ShahkarData,
    val personInfo: PersonInfoData,
    val personImage: PersonImageData,
    val uid: UidData,
    val signature: SignatureData,
    val accreditation: AccreditationData
)
