/*
 * Holds the action code and message, points assigned, and a list of OperatorInternet entries.
 */
package ir.velvarex.etc.model

data class InternetPackagesResponse(
    val actionCode: String,
    val actionMessage: String,
    val pointAssigned: Int,
    val operatorInternet: List<OperatorInternet>
) {

}
