/*
 * Carries a first and last name, both required, non-null strings.
 */
package ir.velvarex.etc.model.setPlus

data class TransferInquiryData(
        val firstName: String,
        val lastName: String
)
