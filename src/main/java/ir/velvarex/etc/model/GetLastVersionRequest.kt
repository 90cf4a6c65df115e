/*
 * Holds a platform string and a current version string, keeping the capitalised Platform property
 * name.
 */
package ir.velvarex.etc.model

data class GetLastVersionRequest(
    val Platform: String,
    val currentVersion: String
)
