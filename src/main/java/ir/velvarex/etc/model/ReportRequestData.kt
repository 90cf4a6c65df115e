/*
 * Immutable report query with date strings, an integer offset and event names.
 */
package ir.velvarex.etc.model

data class ReportRequestData(val fromDate: String, val toDate: String, val offset: Int, val eventList: List<String>)
