/*
 * One link in GetLatestData, with an integer type id and a string value.
 */
package ir.velvarex.etc.model.setPlus

data class GetLatestLink(
        val linkTypeId: Int,
        val value: String
)
