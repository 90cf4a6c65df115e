/*
 * Bill payment result data that holds only the rrn string.
 */
package ir.velvarex.etc.model.setPlus

data class BpmsBillPaymentData(
    val rrn: String
)
