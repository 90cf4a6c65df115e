/*
 * Pairs an integer class id with a selectable service item; both fields are mutable.
 */
package ir.velvarex.etc.data

import com.google.sgom2.SelectableServiceItem

data class CreditQuickAccessDataSet(var classId : Int, var setServiceModel : SelectableServiceItem)
