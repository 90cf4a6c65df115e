/*
 * Pairs a MacsInsuranceGetTokenBody with a url string and is nested as data in
 * MacsInsuranceGetTokenResponse.
 */
package ir.velvarex.etc.model.setPlus

data class MacsInsuranceGetTokenData(
    val body:MacsInsuranceGetTokenBody,
    val url:String,
)
