/*
 * Holds one favorite's id, icon drawable, target class and display label.
 */
package ir.velvarex.etc.data

data class FavoriteClass(
    val favoriteId: Int,
    val drawableId: Int,
    val cls: Class<*>,
    val name: String
)
