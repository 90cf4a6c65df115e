/*
 * Groups the fields of an internet package top-up charge request into one immutable value.
 */
package ir.velvarex.etc.model.setPlus

data class InternetPackagesTopUpChargeRequest(
    val productId: Int,
    val chargedPhoneNumber: String,
    val requestDate: String,
    val paymentType: Int,
    val transactionNumber: String
)
