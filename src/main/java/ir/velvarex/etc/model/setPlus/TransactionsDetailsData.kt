/*
 * Holds the details of one transaction as immutable values. Amount and both balances are Long
 * values and most other fields are required strings. metaData, a Gson JsonObject, is the only
 * field that may be null.
 */
package ir.velvarex.etc.model.setPlus

import com.google.gson.JsonObject

data class TransactionsDetailsData(
        val phoneNumber: String,
        val description: String,
        val eventType: String,
        val eventDesc: String,
        val date: String,
        val transactionState: String,
        val requestChannel: String,
        val referenceNumber: String,
        val traceNumber: String,
        val amount: Long,
        val serviceType: String,
        val lastBalance: Long,
        val newBalance: Long,
        val providerRRN: String,
        val settlementState: String,
        val transactionType: String,
        val metaData: JsonObject?
)
