package ir.velvarex.etc.model.setPlus

//Pay EnquiryID Response
data class PayAnnualTollResponse(
    val actionCode: String,

    val actionMessage: String,

    val errorMessages: List<String>?,

    val referenceNumber: String,

    val traceNumber: String,

    val data: PayMyTehranDetail,
)
