/*
 * Reply with action code, message and assigned points, plus a list of OperatorPhoneCharge entries.
 */
package ir.velvarex.etc.model

data class PhonePackagesResponse(
    val actionCode: String,
    val actionMessage: String,
    val pointAssigned: Int,
    val operatorPhoneCharge: List<OperatorPhoneCharge>
)
