/*
 * Immutable record of an issue's id, title, category, file date, password, rrn and IssueUrl.
 */
package ir.velvarex.etc.model.setPlus

data class BuyIssueData(
    val id: Int,
    val title: String,
    val categoryId: Int,
    val categoryTitle: String,
    val fileDate: String,
    val password: String,
    val rrn: String,
    val issueUrl: IssueUrl,
)
