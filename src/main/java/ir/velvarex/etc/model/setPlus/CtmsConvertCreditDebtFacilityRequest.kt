/*
 * Names a customer, statement number and installment count; even installmentCount is a String.
 */
package ir.velvarex.etc.model.setPlus

data class CtmsConvertCreditDebtFacilityRequest(
    val customerId: String,
    val installmentCount: String,
    val statementNumber: String
)
