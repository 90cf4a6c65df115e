/*
 * Pairs the shared transaction details with the phone number that was charged.
 */
package ir.velvarex.etc.model

data class PhoneChargeList (
    val transactionCommonInfo: TransactionCommonInfo,
    val chargedPhoneNumber: String
    )
