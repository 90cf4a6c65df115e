/*
 * Pairs a bill type's name with its integer id.
 */
package ir.velvarex.etc.data

data class BillType(var billTypeName: String, var billTypeId: Int)
