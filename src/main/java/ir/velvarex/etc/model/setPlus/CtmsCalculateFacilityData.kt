/*
 * Wraps a non-null list of calculated facility entries.
 */
package ir.velvarex.etc.model.setPlus

data class CtmsCalculateFacilityData(
    val facilityCalculats : List<CtmsCalculatedFacility>
)
