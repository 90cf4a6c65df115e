/*
 * Bill payment input made of three non-null string identifiers, none with defaults.
 */
package ir.velvarex.etc.model.setPlus

data class BpmsBillPaymentRequest(
    val paymentIdentity: String,
    val billIdentity: String,
    val inquiryIdentity: String
)
