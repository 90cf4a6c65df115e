/*
 * Pairs a required phone number with an amount held as Long.
 */
package ir.velvarex.etc.model.setPlus

data class TransferPayRequest(
        val phoneNumber: String,
        val amount: Long
)
