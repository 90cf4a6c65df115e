/*
 * Holds the selected Avaarez items, the freeway payment detail, and the reference and trace
 * strings.
 */
package ir.velvarex.etc.model

import ir.velvarex.etc.model.setPlus.PayFreewayDetail

data class AvaarezReceipt(
    val selectedItems: MutableList<Avaarez>,
    val payFreewayDetail: PayFreewayDetail,
    val referenceNumber: String,
    val traceNumber: String
)
