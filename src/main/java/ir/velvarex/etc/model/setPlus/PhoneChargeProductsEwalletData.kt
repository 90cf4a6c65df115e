/*
 * Carries a single non-null rrn string, so generated equality compares only that value.
 */
package ir.velvarex.etc.model.setPlus

data class PhoneChargeProductsEwalletData(
    val rrn: String
)
