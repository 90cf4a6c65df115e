/*
 * Holds a selected-store receipt: a Long amount, three identifier strings and the merchant data.
 */
package ir.velvarex.etc.model

import ir.velvarex.etc.model.setPlus.PsmsMerchantData

data class CreditStoreSelectedReceipt(
    val amount: Long,
    val referenceNumber: String,
    val traceNumber: String,
    val rrn: String,
    val merchantData: PsmsMerchantData
)
