/*
 * Wraps a toll summary with a selection flag that starts false and, unlike the summary, can
 * change.
 */
package ir.velvarex.etc.model

import ir.velvarex.etc.model.setPlus.MyTehranTollsSummaryCustomer

data class TarhTraffic(
    var isSelected: Boolean = false,
    val detail: MyTehranTollsSummaryCustomer
)
