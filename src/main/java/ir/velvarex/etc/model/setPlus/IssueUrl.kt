/*
 * Groups an issue's small image, large image and PDF URLs.
 */
package ir.velvarex.etc.model.setPlus

data class IssueUrl(
    val smallImageUrl: String,
    val largeImageUrl: String,
    val pdfUrl: String
)
