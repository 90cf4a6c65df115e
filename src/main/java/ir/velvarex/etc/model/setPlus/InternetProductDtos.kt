/*
 * Describes one internet product: its name, duration in hours and two Int amounts.
 */
package ir.velvarex.etc.model.setPlus

data class InternetProductDtos(
    val productId: Int,
    val nameFa: String,
    val durationHour: Int,
    val amount: Int,
    val amountMinusTax: Int
)
