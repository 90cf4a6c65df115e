/*
 * Request body holding a single non-null nationalCode string and nothing else.
 */
package ir.velvarex.etc.model.setPlus

data class UidsSignatureCreateRequest(
    val nationalCode: String
)
