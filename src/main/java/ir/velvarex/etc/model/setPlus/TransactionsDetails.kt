/*
 * Wrapper holding a list of transaction detail entries under a single field.
 */
package ir.velvarex.etc.model.setPlus

data class TransactionsDetails(
    val transactionDetails: List<TransactionsDetailsData>
)
