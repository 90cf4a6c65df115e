/*
 * Wraps a single non-null urlToken string for a sale token.
 */
package ir.velvarex.etc.model.setPlus

data class IpgSaleTokenData(
    val urlToken: String
)
