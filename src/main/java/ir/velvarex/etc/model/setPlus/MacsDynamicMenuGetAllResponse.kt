/*
 * Menu list reply envelope; errorMessages may be null, data holds MacsDynamicMenuGetAllData
 * entries.
 */
package ir.velvarex.etc.model.setPlus

data class MacsDynamicMenuGetAllResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: List<MacsDynamicMenuGetAllData>
)
