/*
 * Groups four string identifiers; Bill and BillId keep their capitalized names.
 */
package ir.velvarex.etc.model.setPlus

data class CustomerField(
    val Bill : String,
    val BillId : String,
    val vehicleId : String,
    val billNo : String
) {

}
