/*
 * Describes one issue: its id, title, website, category, file date, availability, file type codes,
 * price, password and IssueUrl links.
 */
package ir.velvarex.etc.model.setPlus

data class IssueData(
    val id: Int,
    val title: String,
    val website: String,
    val categoryId: Int,
    val categoryTitle: String,
    val fileDate: String,
    val isAvailable: Boolean,
    val availableFileTypes: List<Int>,
    val price: Long,
    val password: String,
    val issueUrl: IssueUrl
)
