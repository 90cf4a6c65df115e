package ir.velvarex.etc.model.setPlus

//Pay EnquiryID Request
data class PayAnnualTollRequest(
    val plateNo: String,
    val enquiryId: String,
    val amount: Long,
    val paymentType: Int,
    val transactionNumber: String,
)
