/*
 * One charity entry: name, numeric code, description and image string.
 */
package ir.velvarex.etc.model.setPlus

data class PsmsCharityGetAllData(
    val name: String,
    val code: Int,
    val description: String,
    val image: String
)
