/*
 * Holds bill and vehicle identifiers as strings; PayCarTollsRequest nests it as its custom field.
 */
package ir.velvarex.etc.model.setPlus

data class PayCarTollsCustomeField(
    val Bill: String,
    val BillId: String,
    val vehicleId: String,
    val billNo: String,
)
