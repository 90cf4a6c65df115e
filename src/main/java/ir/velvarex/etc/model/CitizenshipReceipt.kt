/*
 * Groups a service type and trace number string with a SimorqCard value.
 */
package ir.velvarex.etc.model

import com.google.sgom2.SimorqCard

data class CitizenshipReceipt(
    val serviceType: String,
    val traceNumber: String,
    val simorqCard: SimorqCard
)
