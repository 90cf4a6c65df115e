/*
 * Pairs the mid-term and final-term phone bill inquiry results; neither may be null.
 */
package ir.velvarex.etc.model.setPlus

data class PhoneBillResponse(
    val finalTerm: BaseInquiryPhoneBillResponse,
    val midTerm: BaseInquiryPhoneBillResponse
)
