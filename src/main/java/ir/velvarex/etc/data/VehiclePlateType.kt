/*
 * Holds a plate type name with its integer id; both fields are mutable.
 */
package ir.velvarex.etc.data

data class VehiclePlateType(var plateTypeName : String, var plateTypeId : Int)
