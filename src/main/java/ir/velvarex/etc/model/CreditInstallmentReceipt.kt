/*
 * Pairs a facility exposure with its payment data as one immutable receipt value.
 */
package ir.velvarex.etc.model

import ir.velvarex.etc.model.setPlus.FacilityExpose

data class CreditInstallmentReceipt(
    val facilityExpose: FacilityExpose,
    val setPaymentData: SetPaymentData
)
