/*
 * Couples an integer class id with a selectable service item; both fields can be reassigned.
 */
package ir.velvarex.etc.data

import com.google.sgom2.SelectableServiceItem

data class QuickAccessDataSet(var classId : Int, var setServiceModel : SelectableServiceItem)
