/*
 * Wraps the list of operator phone charge entries; the list itself is never null.
 */
package ir.velvarex.etc.model.setPlus

data class PhoneChargeProductsData(
    val operatorPhoneCharge: List<OperatorPhoneCharge>
)
