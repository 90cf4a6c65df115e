/*
 * Groups a list of product internet entries under one duration, with two integer ids and nameFa.
 */
package ir.velvarex.etc.model

data class DurationInternet(
    val id: Int,
    val durationInternetId: Int,
    val nameFa: String,
    val productInternet: List<ProductInternet>)
