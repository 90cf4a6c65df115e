/*
 * Pairs a list date, held as a string, with its IssueData entries.
 */
package ir.velvarex.etc.model.setPlus

data class NpmsIssueListData(
    val listDate: String,
    val issuesList: List<IssueData>
)
