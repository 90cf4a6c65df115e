/*
 * Describes a release with action code, message, name, numeric id, link, Changes and an isForce
 * flag, keeping size and releaseDate as plain strings.
 */
package ir.velvarex.etc.model

data class GetLastVersionResponse(
    val actionCode: String,
    val actionMessage: String,
    val name: String,
    val id: Int,
    val link: String,
    val size: String,
    val releaseDate: String,
    val changes: Changes,
    val isForce: Boolean
)
