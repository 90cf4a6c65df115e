/*
 * Holds only the rrn String; as a data class, two instances are equal exactly when their rrn
 * values match.
 */
package ir.velvarex.etc.model.setPlus

data class InternetPackagesEwalletData (
    val rrn: String
)
