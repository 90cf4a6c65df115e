/*
 * Holds an operator's SimTypeInternetPacks entries under an integer operatorId and an eventType
 * string.
 */
package ir.velvarex.etc.model.setPlus

data class OperatorInternetPacks(
    val operatorId: Int,
    val nameFa: String,
    val eventType: String,
    val simTypeInternetPacks: List<SimTypeInternetPacks>
)
