/*
 * Groups numeric result codes, a TransactionDate and a list of ResponseStaus entries into one
 * immutable value.
 */
package ir.velvarex.etc.model.setPlus

import com.google.shared.TransactionDate

/**
 * As a data class, equals and hashCode cover all seven constructor fields.
 */
data class PayAnnualTollResponseTest(

    val centralMessageCode: Int,
    val issrRn: Long,
    val swResult: Int,
    val rrn: Int,
    val stan: Int,
    val transactionDate : TransactionDate,
    val responseStaus: List<ResponseStaus>

)
