/*
 * Four non-null strings grouped as the body inside MacsInsuranceGetTokenData.
 */
package ir.velvarex.etc.model.setPlus

data class MacsInsuranceGetTokenBody(
    val businessToken:String,
    val userToken:String,
    val redirectUrl:String,
    val redirectSuccess:String,
)
