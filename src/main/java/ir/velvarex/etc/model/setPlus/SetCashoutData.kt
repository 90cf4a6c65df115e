/*
 * Single-field holder for the trxNo string, so data-class equality compares only that value.
 */
package ir.velvarex.etc.model.setPlus

data class SetCashoutData (
    val trxNo: String
)
