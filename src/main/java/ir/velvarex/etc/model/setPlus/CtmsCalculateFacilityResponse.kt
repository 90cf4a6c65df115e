/*
 * Uses the balance reply's envelope fields, but its payload holds calculated facility entries.
 */
package ir.velvarex.etc.model.setPlus

data class CtmsCalculateFacilityResponse(
    val actionCode: String,
    val actionMessage : String,
    val errorMessages : List<String>?,
    val referenceNumber : String,
    val traceNumber : String,

    val data : CtmsCalculateFacilityData
)
