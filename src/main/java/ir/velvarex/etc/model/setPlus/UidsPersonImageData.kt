/*
 * Holds one person's image as a string that may be null.
 */
package ir.velvarex.etc.model.setPlus

data class UidsPersonImageData(
    val image: String?,
)
