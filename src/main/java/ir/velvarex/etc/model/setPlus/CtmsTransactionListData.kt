/*
 * Wraps a non-null list of AccountTransactionExposes as its only field.
 */
package ir.velvarex.etc.model.setPlus

data class CtmsTransactionListData(val accountTransactionExposes: List<AccountTransactionExposes>)
