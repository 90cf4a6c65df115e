/*
 * Holds the sale-token reply: action code and message, an optional error list, reference and trace
 * numbers, and its IpgSaleTokenData.
 */
package ir.velvarex.etc.model.setPlus

data class IpgSaleTokenResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: IpgSaleTokenData
)
