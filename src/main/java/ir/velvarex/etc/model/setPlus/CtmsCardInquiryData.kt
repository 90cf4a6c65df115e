/*
 * Holds the single boolean status of a card inquiry.
 */
package ir.velvarex.etc.model.setPlus

data class CtmsCardInquiryData(
    val status : Boolean
)
