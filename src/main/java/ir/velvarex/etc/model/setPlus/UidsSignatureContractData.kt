/*
 * Wraps one content string in an immutable, value-compared data class.
 */
package ir.velvarex.etc.model.setPlus

data class UidsSignatureContractData(
    val content: String
)
