/*
 * Pairs a CtmsCalculatedFacility with an id and an isSelected flag, all held in mutable
 * properties.
 */
package ir.velvarex.etc.model

import ir.velvarex.etc.model.setPlus.CtmsCalculatedFacility

data class CalculatedFacilitySelectable(
    var id: Int,
    var isSelected: Boolean,
    var ctmsCalculatedFacility: CtmsCalculatedFacility
)
