/*
 * One dated toll entry: a Long amount plus bill id and gateway strings.
 */
package ir.velvarex.etc.model.setPlus

data class FreewayTollsSummaryDateDetail(
    val date : String,
    val amount:Long,
    val billId : String,
    val gateway:String
)
