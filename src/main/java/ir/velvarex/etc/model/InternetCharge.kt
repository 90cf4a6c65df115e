/*
 * Holds one internet pack: operator, SIM type and duration codes, each with a display name, plus
 * product id, hours and two amounts.
 */
package ir.velvarex.etc.model

data class InternetCharge(
    val operatorId: Int,
    val operatorInternetPackName: String,
    val simType: Int,
    val simTypeInternetPackName: String,
    val durationType: Int,
    val durationInternetPackName: String,
    val productId: Int,
    val nameFa: String,
    val durationHour: Int,
    val amount: Int,
    val amountMinusTax: Int
) {

}
