/*
 * Holds the list-by-toll-city reply: action outcome, a TollCityDetail list, and balances, which
 * default to null when absent.
 */
package ir.velvarex.etc.model.setPlus

data class ListByTollCityResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: List<TollCityDetail>,
    val balances: List<Balance>? = null
)
