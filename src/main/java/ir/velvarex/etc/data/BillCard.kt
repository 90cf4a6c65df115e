/*
 * Plain data holder for one bill's id, type id, title and content.
 */
package ir.velvarex.etc.data

data class BillCard(var id: Long, var billTypeId: Int, var billTitle: String, var billContent: String)
