package ir.velvarex.etc.data

/**
 * Capitalised property names appear as-is in copy() named arguments and toString().
 */
data class VehiclePlateType(var PlateTypeName : String, var PlateTypeId : Int)
