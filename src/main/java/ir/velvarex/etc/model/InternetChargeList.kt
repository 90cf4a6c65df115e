/*
 * Pairs shared transaction information with the phone number that was charged.
 */
package ir.velvarex.etc.model

data class InternetChargeList(
    val transactionCommonInfo: TransactionCommonInfo,
    val chargedPhoneNumber: String
) {

}
