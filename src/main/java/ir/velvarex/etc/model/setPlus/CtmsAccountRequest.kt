/*
 * Pairs an account number with an inquiry type, both non-null strings.
 */
package ir.velvarex.etc.model.setPlus

data class CtmsAccountRequest (
    val accountNumber : String,
    val accountInquiryType : String

)
