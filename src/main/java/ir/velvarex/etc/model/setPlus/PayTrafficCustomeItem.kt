/*
 * One bill entry inside PayTrafficCustomeField, pairing a billing id with its price.
 */
package ir.velvarex.etc.model.setPlus

data class PayTrafficCustomeItem(
    val billingId: Long,
    val price: Long
)
