/*
 * Request record where amount is a Long and requestDate is a plain String, so no date format is
 * checked here.
 */
package ir.velvarex.etc.model.setPlus

data class SetCashoutRequest(
    val amount: Long,
    val destName: String,
    val requestDate: String,
    val paymentId:String,
    val description:String
)
