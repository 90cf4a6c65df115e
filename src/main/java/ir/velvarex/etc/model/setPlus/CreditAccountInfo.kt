/*
 * Mutable holder for one credit account: customer id, status, contract and profile details,
 * currency, credit limit, balance, payment type and allowed transfer types.
 */
package ir.velvarex.etc.model.setPlus

data class CreditAccountInfo(
    var customerId: Int,
    var accountNumber: String,
    var status: String,
    var contractSide: String,
    var contractType: String,
    var profileDescriptions: String,
    var currency: String,
    var accountType: String,
    var profileTitle: String,
    var maxCredit: Long,
    var accountBalance: Long,
    var isDefault: Boolean,
    var paymentType: String,
    var transferTypes: List<String>,
)
