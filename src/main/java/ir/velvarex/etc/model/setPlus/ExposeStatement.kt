/*
 * Data holder for one statement: credit and amount fields are Long, while dates, deadline,
 * complaint time and payment id stay unparsed strings.
 */
package ir.velvarex.etc.model.setPlus

data class ExposeStatement(
    val statementNumber: Int,
    val maxCredit: Long,
    val status: String,
    val remainCredit:Long,
    val payableAmount:Long,
    val paidAmount:Long,
    val pendAmount:Long,
    val wageAmount:Long,
    val paymentDeadLine:String,
    val startDate:String,
    val endDate:String,
    val complaintTime:String,
    val paymentId:String,
    val facilityPolicy:Boolean

)
