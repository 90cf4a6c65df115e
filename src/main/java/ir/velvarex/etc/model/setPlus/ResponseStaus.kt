/*
 * Status record holding two Int codes and three message strings, none of them nullable.
 */
package ir.velvarex.etc.model.setPlus

data class ResponseStaus(
    val messageCode: Int,
    val statusval: Int,
    val faMessageDesc: String,
    val enMessageDesc: String,
    val innerException: String
)
