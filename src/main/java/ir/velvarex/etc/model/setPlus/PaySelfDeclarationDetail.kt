/*
 * Result of a self-declaration payment, nested as the data of its response.
 */
package ir.velvarex.etc.model.setPlus

data class PaySelfDeclarationDetail(
    val success: Boolean,
    val plateNo: String,
    val paidAmount: Long,
    val RRN: String
)
