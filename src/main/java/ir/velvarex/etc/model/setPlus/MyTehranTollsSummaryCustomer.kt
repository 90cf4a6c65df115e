/*
 * One billed toll record: plate, date, price and paid flag.
 */
package ir.velvarex.etc.model.setPlus

data class MyTehranTollsSummaryCustomer(
    val billingId: Long,
    val plate: Long,
    val date: String,
    val price: Long,
    val isPay: Boolean,
)
