/*
 * Mutable customer record holding a name, a default flag and credit account entries.
 */
package ir.velvarex.etc.model.setPlus

data class CtmsCustomerInfoData(
    var firstName: String,
    var lastName: String,
    var hasDefault: Boolean,
    var accountInfos: List<CreditAccountInfo>
)
