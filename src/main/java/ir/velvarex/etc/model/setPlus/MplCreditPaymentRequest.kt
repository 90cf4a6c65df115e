/*
 * Payment request: Int status plus message, data, statement number, customer id strings.
 */
package ir.velvarex.etc.model.setPlus

data class MplCreditPaymentRequest(val status: Int, val message: String , val data: String , val statementNumber: String , val customerId: String)
