/*
 * Groups an annual toll payment's debt data, its wrapped pay response, and the reference, trace
 * and plate strings into one read-only value.
 */
package ir.velvarex.etc.model

import ir.velvarex.etc.model.setPlus.CarTollDebtInformationData
import ir.velvarex.etc.model.setPlus.GeneralResponse
import ir.velvarex.etc.model.setPlus.PayAnnualTollResponse

data class AnnualTollReceipt(
    val annualTollData: CarTollDebtInformationData,
    val payAnnualTollDetail: GeneralResponse<PayAnnualTollResponse>,
    val referenceNumber: String,
    val traceNumber: String,
    val plateNo: String
)
