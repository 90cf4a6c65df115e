/*
 * Mutable plate-letter entry holding plate type, letter name and id, and text and background
 * colour ints.
 */
package ir.velvarex.etc.data

data class VehiclePlateLetter(
    var plateTypeId: Int,
    var licencePlateName: String,
    var licencePlateId: Int,
    var textColor: Int,
    var backColor: Int
)
