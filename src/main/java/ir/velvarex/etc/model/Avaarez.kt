/*
 * Pairs a freeway toll summary detail with a selection flag that starts true and can change.
 */
package ir.velvarex.etc.model

import ir.velvarex.etc.model.setPlus.FreewayTollsSummaryDateDetail

data class Avaarez(
    var isSelected: Boolean = true,
    val detail: FreewayTollsSummaryDateDetail
)
