/*
 * Request body carrying a nationalCode and a content string, both non-null.
 */
package ir.velvarex.etc.model.setPlus

data class UidsSignatureContractSignRequest(
    val nationalCode: String,
    val content: String
)
