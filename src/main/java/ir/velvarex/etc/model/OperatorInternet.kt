/*
 * Ties an operator's id, operatorId, Long event type and nameFa to its SimTypeInternet list.
 */
package ir.velvarex.etc.model

data class OperatorInternet(
    val id: Int,
    val eventType: Long,
    val operatorId: Int,
    val nameFa: String,
    val simTypeInternet: List<SimTypeInternet>
)
