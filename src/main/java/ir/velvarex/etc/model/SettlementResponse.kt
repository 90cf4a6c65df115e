/*
 * Holds a settlement reply: action code and message, plus host RRN, trace number and registered
 * date.
 */
package ir.velvarex.etc.model

data class SettlementResponse(
    val actionCode: String,
    val actionMessage: String,
    val hostRRN: String,
    val traceNumber: String,
    val registeredDate: String,
    val agentBankRRN: String
)
