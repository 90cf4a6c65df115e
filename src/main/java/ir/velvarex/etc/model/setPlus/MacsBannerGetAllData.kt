/*
 * Describes one banner: title, description, image and link URLs, plus the number, typeOpen,
 * timeOut and position integers.
 */
package ir.velvarex.etc.model.setPlus

data class MacsBannerGetAllData(
    val id: Int,
    val title: String,
    val description: String,
    val imageUrl: String,
    val linkUrl: String,
    val number: Int,
    val typeOpen: Int,
    val timeOut: Int,
    val position: Int
)
