/*
 * Wraps a single dataCustom value under the field name data.
 */
package ir.velvarex.etc.model.setPlus

data class CarTollDebtInformationCustomData(
    val data: dataCustom
)
