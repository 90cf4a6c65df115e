/*
 * Release details: version name, change list, force flag, links and an optional description.
 */
package ir.velvarex.etc.model.setPlus

data class GetLatestData(
        val versionName: String,
        val changes: List<String>,
        val isForce: Boolean,
        val links: List<GetLatestLink>,
        val description: String?
)
